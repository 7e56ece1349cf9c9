/*
 * Shows a list of ItemBean entries as a grid of text cells, each with a name, a value and a score
 * line, padded with blank cells to a multiple of three. initViews caches the three TextViews of
 * every cell by index for bindData to write into. The score text depends on the item's own type
 * and on a suffix type read from static fields of two chart activities. As with the commission
 * grid, the rounded outline is rebuilt on each size change and clips child drawing.
 */
package com.ralnetix.ygapp.ninegridlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.enity.ItemBean;
import com.ralnetix.ygapp.ui.activity.home.ShopChartsActivity;
import com.ralnetix.ygapp.ui.activity.home.SjsChartsActivity;

import java.util.List;

public class ItemGridView extends AbstractNineGridLayout<List<ItemBean>> {
    private Path path = new Path();
    private RectF bounds = new RectF();
    private TextView[] itemNameViews, itemValueViews,scoreViews;

    public ItemGridView(Context context) {
        super(context);
    }

    public ItemGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        fillCells(R.layout.grid_text_item);
        itemNameViews = findCellViews(R.id.itemName, TextView.class);
        itemValueViews = findCellViews(R.id.itemValue, TextView.class);
        scoreViews = findCellViews(R.id.score, TextView.class);
    }

    public void bindData(List<ItemBean> data) {
        // 补齐空格，使格子数为3的倍数
        int addNums = 0;
        // With 5 items, 5 % 3 == 2, so one blank cell is added and 6 cells are shown.
        if (data.size() % 3 == 1) {
            addNums = 2;
        } else if (data.size() % 3 == 2) {
            addNums = 1;
        } else {
            addNums = 0;
        }
        setDisplayCount(data.size() + addNums);
        String type;
        for (int i = 0; i < data.size() + addNums; ++i) {
            if (i < data.size()) {
                ItemBean d = data.get(i);
                itemNameViews[i].setText(d.getName());
                itemValueViews[i].setText(d.getValue());
                // The SjsChartsActivity value is used whenever it is non-null; the
                // ShopChartsActivity value is only the fallback, and both may be null.
                if (SjsChartsActivity.suffixType == null) {
                    type = ShopChartsActivity.sufixType;
                } else {
                    type = SjsChartsActivity.suffixType;
                }
                // A score is shown only for type "2" items whose value1 and value2 are both
                // non-empty; with value2 "8" and value1 "10", a null or "1" suffix type gives
                // "8/10", "2" gives "8", "3" gives "10" and "4" gives an empty score.
                if (d.getType() != null && d.getType().equals("2") && d.getValue2() != null && d.getValue1() != null &&
                        d.getValue2().length() > 0 && d.getValue1().length() > 0) {
                    if (type == null) {
                        scoreViews[i].setText(d.getValue2() + "/" + d.getValue1());
                    } else {
                        // A suffix type other than these four sets no score text for this item.
                        if (type.equals("1")) {
                            scoreViews[i].setText(d.getValue2() + "/" + d.getValue1());
                        } else if (type.equals("2")) {
                            scoreViews[i].setText(d.getValue2());
                        } else if (type.equals("3")) {
                            scoreViews[i].setText(d.getValue1());
                        } else if (type.equals("4")) {
                            scoreViews[i].setText("");
                        }
                    }
                } else {
                    scoreViews[i].setText("");
                }
            } else {
                // Padding cells get all three texts cleared, so nothing from an earlier, longer
                // list stays visible in them.
                itemNameViews[i].setText("");
                itemValueViews[i].setText("");
                scoreViews[i].setText("");
            }

        }
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reset first so a new size replaces the outline rather than adding to it.
        path.reset();
        bounds.set(0, 0, w, h);
        path.addRoundRect(bounds, 10, 10, Path.Direction.CW);
    }
}
