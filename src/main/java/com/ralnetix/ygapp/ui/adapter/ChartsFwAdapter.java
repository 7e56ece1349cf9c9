/*
 * A fixed grid of nine cells from grid_text_item_red with no backing data, where even positions
 * show a fixed label and odd positions are blank. create only constructs a new adapter with the
 * given context.
 */
package com.ralnetix.ygapp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnetix.ygapp.R;

public class ChartsFwAdapter extends BaseAdapter implements Cloneable {

	private Context context;
	
	public static synchronized ChartsFwAdapter create(Context context)
	{
		return new ChartsFwAdapter(context);
	}
	
	public ChartsFwAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		// The cell count is fixed and does not depend on any data.
		return 9;
	}

	@Override
	public Object getItem(int position) {
		// There is no item data behind the cells.
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ChartsFwItemHolder holder;
		if(convertView==null)
		{
			// Each new cell gets its own holder, stored in the view's tag for reuse.
			holder = new ChartsFwItemHolder(context);
			view = holder.itemView;
			view.setTag(holder);
		}
		else
		{
			view= convertView;
			holder = (ChartsFwItemHolder) view.getTag();
		}
		// Odd positions are cleared, so a recycled view keeps no text from an even one.
		if (position % 2 == 0) {
			holder.nameView.setText("测试测试");//名称
		} else {
			holder.nameView.setText("");
		}
		return view;
	}

	static class ChartsFwItemHolder
	{
		public View itemView;
		public TextView nameView;
		public TextView valueView;
		public TextView scoreView;

		ChartsFwItemHolder(Context context)
		{
			this.itemView = View.inflate(context, R.layout.grid_text_item_red, null);
			itemView.setFocusable(false);
			itemView.setClickable(false);
			nameView = itemView.findViewById(R.id.itemName);
			valueView = itemView.findViewById(R.id.itemValue);
			scoreView = itemView.findViewById(R.id.score);
		}
	}
}
