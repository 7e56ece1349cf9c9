/*
 * Shows a list of commission detail entries as a grid of text cells, one name and one value per
 * cell, padded with blank cells up to a multiple of three. initViews fills the cells from one item
 * layout and caches each cell's name and value TextViews by index, and bindData writes into those
 * arrays. onSizeChanged rebuilds a rounded-rectangle outline from the current size, and
 * dispatchDraw clips all child drawing to it.
 */
package com.ralnetix.ygapp.ninegridlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.enity.CommissionBean;

import java.util.List;

public class ItemCommissionGridView extends AbstractNineGridLayout<List<CommissionBean.DetailBean>> {
    private Path path = new Path();
    private RectF bounds = new RectF();
    private TextView [] itemNameViews,itemValueViews;

    public ItemCommissionGridView(Context context) {
        super(context);
    }

    public ItemCommissionGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void initViews() {
        fillCells(R.layout.grid_text_item);
        itemNameViews = findCellViews(R.id.itemName, TextView.class);
        itemValueViews = findCellViews(R.id.itemValue, TextView.class);
    }

    public void bindData(List<CommissionBean.DetailBean> data) {
        // 补齐空格，使格子数为3的倍数
        int addNums = 0;
        // The remainder decides the padding: 4 items give 4 % 3 == 1, so 2 blank cells are added
        // for 6 in all, while 6 items add none.
        if (data.size() % 3 ==1){
            addNums = 2;
        }
        else if (data.size() % 3 ==2){
            addNums = 1;
        }else {
            addNums = 0;
        }
        setDisplayCount(data.size() + addNums);
        // The padding cells are written too, from an empty item, so they keep no text from an
        // earlier bind.
        for (int i =0 ; i < data.size() + addNums; ++ i){
            CommissionBean.DetailBean d = i < data.size() ? data.get(i) : new CommissionBean.DetailBean();
            // An exception for one cell, such as an index past the cached arrays, is printed and
            // the loop goes on with the next cell.
            try {
                itemNameViews[i].setText(d.getReportname());
                itemValueViews[i].setText(d.getRyj());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The save/restore pair keeps the clip from reaching drawing done after the children, and
        // the path used is the one built in onSizeChanged.
        canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Resetting first makes each size change replace the outline instead of adding a second
        // shape to it; both corner radii are 10 pixels.
        path.reset();
        bounds.set(0, 0, w, h);
        path.addRoundRect(bounds, 10, 10, Path.Direction.CW);
    }
}
