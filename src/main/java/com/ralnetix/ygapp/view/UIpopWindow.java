/*
 * Builds a list popup under an anchor view from SpanItem names and calls the listener with the
 * tapped position and item; show just forwards to showPopup. Each call makes a new PopupWindow and
 * ListView.
 */
package com.ralnetix.ygapp.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ralnetix.ygapp.enity.SpanItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list under a view: shows the items' names and reports the one tapped.
 */
public class UIpopWindow {

    public static void showPopup(Activity activity, View anchor, final List<SpanItem> items, final ItemSelectListener listener) {
        // names follows the order of items, so a list position indexes items directly.
        List<String> names = new ArrayList<>();
        for (SpanItem item : items) {
            names.add(item.getItemName());
        }
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        // As wide as the anchor; focusable, so it takes key events, including back, while open.
        final PopupWindow popupWindow = new PopupWindow(listView, anchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a touch outside the list close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closed before the callback, so the listener may open another popup or leave the
                // page.
                popupWindow.dismiss();
                listener.onItemSelected(position, items.get(position));
            }
        });
        popupWindow.showAsDropDown(anchor);
    }

    public static void show(Activity activity, View anchor, List<SpanItem> items, ItemSelectListener listener) {
        showPopup(activity, anchor, items, listener);
    }

    public interface ItemSelectListener {
        void onItemSelected(int position, SpanItem item);
    }
}
