/*
 * Shows Message entries in a RecyclerView, one recycler_message row each with time, type, title
 * and content. onBindItem casts every item to Message and passes it to bindMessage.
 */
package com.ralnetix.ygapp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.enity.Message;

public class MessageAdapter extends BaseRecyclerAdapter {
    private Context context;

    public MessageAdapter(Context context) {
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false lets the row's layout parameters
        // resolve against the RecyclerView, while leaving attachment of the view to the
        // RecyclerView itself.
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_message, parent, false);
        return new ViewHolder(view);
    }

    public void bindMessage(RecyclerView.ViewHolder viewHolder, int i, final Message message){
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.time.setText(message.getRqsj());
        // The type is wrapped in brackets by string concatenation, so type "notice" shows as
        // "[notice]" and a null type shows as "[null]".
        holder.type.setText("[" + (message.getType()) + "]");
        holder.content.setText(message.getContent());
        holder.title.setText(message.getTitle());
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder viewHolder, int i, Object o) {
        bindMessage(viewHolder, i, (Message) o);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        public TextView time;
        public TextView type;
        public TextView content;
        public TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.time);
            type = (TextView) itemView.findViewById(R.id.messageType);
            content = (TextView) itemView.findViewById(R.id.messageContent);
            title = (TextView) itemView.findViewById(R.id.messageTitle);
        }
    }

}
