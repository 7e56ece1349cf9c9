/*
 * Fills a grid of text cells, each showing an item's name, value and an optional score. setList
 * replaces the items and pads the list with blank ItemBeans to a multiple of three. For each cell,
 * getView picks the score format from static suffix fields on two activity classes, using
 * SjsChartsActivity's value when it is non-null and otherwise ShopChartsActivity's.
 */
package com.ralnetix.ygapp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.enity.ItemBean;
import com.ralnetix.ygapp.ui.activity.home.ShopChartsActivity;
import com.ralnetix.ygapp.ui.activity.home.SjsChartsActivity;

import java.util.ArrayList;
import java.util.List;

public class ChartsAdapter extends BaseAdapter implements Cloneable {

	/**
	 * Holds the caller's items plus the blank padding added by setList.
	 */
	private List<ItemBean> items = new ArrayList<ItemBean>();
	private boolean isUsed = true;
	private Context context;

	static List<ChartsAdapter> instances = new ArrayList<ChartsAdapter>(5);

	public ChartsAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ChartsItemHolder holder;
		if(convertView==null)
		{
			holder = new ChartsItemHolder(context);
			view = holder.itemView;
			view.setTag(holder);
		}
		else
		{
			view= convertView;
			holder = (ChartsItemHolder) view.getTag();
		}
		// Padding beans are bound through this same path as real items.
		ItemBean item = items.get(position);//得到实体
		
		holder.nameView.setText(item.getName());//名称
		holder.valueView.setText(item.getValue());
		String suffixtype = null;
		// The SjsChartsActivity suffix takes priority; ShopChartsActivity's is read only when that
		// one is null.
		if (SjsChartsActivity.suffixType==null){
			suffixtype=ShopChartsActivity.sufixType;
		}else {
			suffixtype = SjsChartsActivity.suffixType;
		}
		// Only type "2" items with non-empty value1 and value2 get a score. For value2 "8" and
		// value1 "10", suffix null or "1" shows "8/10", "2" shows "8", "3" shows "10" and "4"
		// shows nothing.
		if (item.getType()!=null&&item.getType().equals("2")){
			if (item.getValue2()!=null&&item.getValue1()!=null&&item.getValue2().length()>0 &&item.getValue1().length()>0)
			{
				if (suffixtype==null){
					holder.scoreView.setText(item.getValue2()+"/"+item.getValue1());
				}else if (suffixtype.equals("1")){
					holder.scoreView.setText(item.getValue2()+"/"+item.getValue1());
				}else if (suffixtype.equals("2")){
					holder.scoreView.setText(item.getValue2());
				}else if (suffixtype.equals("3")){
					holder.scoreView.setText(item.getValue1());
				}else if(suffixtype.equals("4")){
					holder.scoreView.setText("");
				}
			}else {
				holder.scoreView.setText("");
			}

		}else {
			holder.scoreView.setText("");
		}

		return view;
	}
	
	/**
	 * 设置列表数值，此方法支持调用 notifyDataSetChange
	 */
	public void setList(List<ItemBean> list)
	{
		// The earlier items, padding included, are dropped before the new list goes in.
		this.items.clear();
		// The list must be non-null; its items are copied into this adapter's own list.
		this.items.addAll(list);
			// pad with empty items so the last row of three is full
			if (list.size()%3 == 1)
			{
				// Example: 7 items leave remainder 1, so two blanks are added for 9 cells; 8 items
				// get one blank; 9 get none.
				for (int i = 0; i < 2; i++) {
					ItemBean itemBean = new ItemBean();
					this.items.add(itemBean);
				}
			}
			else if (list.size()%3 == 2)
			{
					ItemBean itemBean = new ItemBean();
					this.items.add(itemBean);
			}
		this.notifyDataSetChanged();
	}
	public void setUsed(boolean isUsed)
	{
		this.isUsed = isUsed;
	}

	static class ChartsItemHolder
	{
		public View itemView;
		public TextView nameView;
		public TextView valueView;
		public TextView scoreView;

		ChartsItemHolder(Context context)
		{
			this.itemView = View.inflate(context, R.layout.grid_text_item, null);
			itemView.setFocusable(false);
			itemView.setClickable(false);
			nameView = itemView.findViewById(R.id.itemName);
			valueView = itemView.findViewById(R.id.itemValue);
			scoreView = itemView.findViewById(R.id.score);
		}
	}
}
