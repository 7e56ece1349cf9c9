package com.ralnetix.ygapp.complaint;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnetix.ygapp.JobTest;
import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.ui.adapter.HomeAdapter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the complaint and report jobs share: open a home menu, add a photo, pull a list, read a dialog. */
abstract class PhotoJobs extends JobTest {

    /** Taps the home menu cell with this name and brings up the screen it opens. */
    static <T extends Activity> ActivityController<T> openMenu(Activity home, String name, Class<T> screen) {
        // Only the HomeAdapter grid is walked; each position is scrolled into view first because
        // cells off screen have no views to search.
        for (RecyclerView grid : all(home.getWindow().getDecorView(), RecyclerView.class)) {
            for (int i = 0; grid.getAdapter() instanceof HomeAdapter && i < grid.getAdapter().getItemCount(); i++) {
                grid.scrollToPosition(i);
                idle();
                for (TextView text : all(grid, TextView.class)) {
                    // contentEquals compares against the CharSequence as shown, which need not be
                    // a String.
                    if (name.contentEquals(text.getText())) {
                        // The tap goes to the row view, the direct child of the RecyclerView, not
                        // to its label.
                        click(row(text));
                        return bringUp(screen);
                    }
                }
            }
        }
        throw new AssertionError("no menu " + name);
    }

    static View row(View view) {
        // Climbs until the parent is a RecyclerView; the view must sit inside one.
        return view.getParent() instanceof RecyclerView ? view : row((View) view.getParent());
    }

    /** The list rows, each as its visible texts joined by "|", a date and time shown as "<time>". */
    static String rows(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(String.join("|", texts(list.getChildAt(i)))).append('\n');
        }
        // Any yyyy-MM-dd HH:mm:ss stamp becomes "<time>", so expected rows do not depend on the
        // clock.
        return out.toString().replaceAll("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}", "<time>");
    }

    /** Pulls the list down from its top, as a finger does. */
    static void pull(View swipe) {
        // A drag at x 100 from y 50 down to y 400, 350 pixels, released where it stopped.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 50}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], 100, step[1], 0));
        }
    }

    /** Taps the add-photo cell and picks "从相册选择"; the gallery answers with a small PNG as a file Uri. */
    static void addFromGallery(Activity screen, ViewGroup photos, String name) throws IOException {
        // Camera and storage permissions are granted before the add cell is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(addCell(photos));
        choose(1);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The file is named after the photo, so two calls with different names give two distinct
        // files.
        File png = png(new File(screen.getCacheDir(), name + ".png"));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idle();
    }

    static View addCell(ViewGroup photos) {
        // The add cell is the first descendant with id layout; get() throws if the grid has none.
        return all(photos, View.class).stream().filter(v -> v.getId() == R.id.layout).findFirst().get();
    }

    /** Picks item "拍照" (0) or "从相册选择" (1) of the photo source dialog. */
    static void choose(int item) {
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks the laid-out child at that position, so the dialog list must already show the
        // item.
        items.performItemClick(items.getChildAt(item), item, item);
        idle();
    }

    static File png(File file) throws IOException {
        // A 40 by 30 RGB image, small but a decodable PNG.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** The texts of the showing dialog shown last (tips and confirms). */
    static String lastDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Newest first, skipping dialogs already dismissed; an empty string when none is showing.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return String.join("|", texts(shown.get(i).getWindow().getDecorView()));
            }
        }
        return "";
    }

    /** Taps the toolbar's right icon. */
    static void toolbarIcon(Activity screen) {
        click(all(screen.getWindow().getDecorView(), android.support.v7.view.menu.ActionMenuItemView.class).get(0));
    }

    /** Taps 确定 on the confirm dialog. */
    static void confirm() {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** Taps the view and lets the main looper run (ButterKnife drops a second tap until it has). */
    static void click(View view) {
        view.performClick();
        idle();
    }

    static void idle() {
        // Runs the tasks queued on the main looper now, instead of leaving them for a later step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth first, the root before its children, children in order.
     */
    static <V extends View> List<V> all(View root, Class<V> type) {
        List<V> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(all(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }
}
