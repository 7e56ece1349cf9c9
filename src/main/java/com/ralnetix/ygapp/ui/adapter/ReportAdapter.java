/*
 * Shows a list of reports, each row with its time, content and a delete control.
 * onCreateItemViewHolder inflates the row and caches its three text views in ReportViewHolder.
 * onBindItem casts the item to ReportBean and hands it to bindReport, which fills the row and
 * wires the delete click. Delete clicks go to the OnDeleteClickListener held at click time, along
 * with the row's posid.
 */
package com.ralnetix.ygapp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.enity.ReportBean;

public class ReportAdapter extends BaseRecyclerAdapter {

    private Context context;

    public ReportAdapter(Context context) {
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_report, parent, false);
        return new ReportViewHolder(view);
    }

    /**
     * Expects a ReportViewHolder, since any other holder fails the cast. The click handler reads
     * deleteListener when the click happens, not at bind time, so a callback registered after
     * binding still receives clicks.
     */
    public void bindReport(RecyclerView.ViewHolder holder, int position, final ReportBean bean) {
        final ReportViewHolder reportHolder = (ReportViewHolder) holder;
        reportHolder.timeText.setText(bean.getRqsj());
        reportHolder.contentText.setText(bean.getContent());
        reportHolder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(deleteListener!=null){
                    // Reports the bean's posid rather than the adapter position, so the id stays
                    // tied to the report even if rows shift.
                    deleteListener.onDeleteClick(bean.getPosid());

                }
            }
        });
        reportHolder.deleteText.setTag(bean.getPosid());
    }

    class ReportViewHolder extends RecyclerView.ViewHolder {

        public TextView timeText;
        public TextView deleteText;
        public TextView contentText;

        public ReportViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.time);
            deleteText = (TextView) itemView.findViewById(R.id.messageDelete);
            contentText = (TextView) itemView.findViewById(R.id.messageContent);
        }
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, Object mDate) {
        bindReport(holder,position,(ReportBean)mDate);
    }


    private ReportAdapter.OnDeleteClickListener deleteListener;


    public void setDeleteCLickCallBack( OnDeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }
    public interface OnDeleteClickListener{
         void onDeleteClick(String posId);
    }
}
