/*
 * Lists PersonBean.DetailBean records in recycler_person_des rows, with four text fields per row
 * taken from getRqsj, getOrgname, getPsname and getClevelname. onBindItem casts each item and
 * passes it to bindDetail, which fills the holder's views.
 */
package com.ralnetix.ygapp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.enity.PersonBean;

public class PersonDeatilsAdapter extends BaseRecyclerAdapter {
    private Context context;

    public PersonDeatilsAdapter(Context context) {
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_person_des, parent, false);
        return new ViewHolder(view);
    }

    public void bindDetail(RecyclerView.ViewHolder viewHolder, int i, final PersonBean.DetailBean detailBean){
        ViewHolder holder = (ViewHolder) viewHolder;
        // In each value, every two-character sequence of a backslash followed by n becomes a real
        // newline, so text carrying that escape literally is shown on separate lines. A null value
        // shows as empty.
        holder.date.setText(detailBean.getRqsj() == null ? "" : detailBean.getRqsj().replace("\\n","\n"));
        holder.orgName.setText(detailBean.getOrgname() == null ? "":detailBean.getOrgname().replace("\\n","\n"));
        holder.postName.setText(detailBean.getPsname() == null ? "" : detailBean.getPsname().replace("\\n","\n"));
        // A null level shows "无" instead of an empty string, while the other three fields fall
        // back to "".
        holder.levelName.setText(detailBean.getClevelname() == null ? "无" : detailBean.getClevelname().replace("\\n","\n"));

    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder viewHolder, int i, Object o) {
        bindDetail(viewHolder, i, (PersonBean.DetailBean) o);

    }

    class ViewHolder extends RecyclerView.ViewHolder{
        public TextView date;
        public TextView orgName;
        public TextView postName;
        public TextView levelName;

        public ViewHolder(View itemView) {
            super(itemView);
            // The four generic layout ids map in order to date, organisation, post and level.
            date = (TextView) itemView.findViewById(R.id.firstText);
            orgName = (TextView) itemView.findViewById(R.id.secondText);
            postName = (TextView) itemView.findViewById(R.id.threeText);
            levelName = (TextView) itemView.findViewById(R.id.fourText);
        }
    }

}
