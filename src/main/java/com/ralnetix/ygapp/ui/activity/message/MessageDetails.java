package com.ralnetix.ygapp.ui.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.base.BaseApplication;
import com.ralnetix.ygapp.base.BaseTintActivity;
import com.ralnetix.ygapp.enity.HttpResult;
import com.ralnetix.ygapp.enity.Message;
import com.ralnetix.ygapp.enity.db.User;
import com.ralnetix.ygapp.http.SecureApiFactory;
import com.ralnetix.ygapp.http.error.ApiException;
import com.ralnetix.ygapp.http.subscriber.HttpRequest;
import com.ralnetix.ygapp.http.subscriber.ResultObserver;
import com.ralnetix.ygapp.view.TipDialog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 公告详情：按"id"从服务器读取，或直接显示传入的"title"与"content"
 */
public class MessageDetails extends BaseTintActivity {
    private TextView contentText;

    /**
     * This sets the toolbar title directly, replacing the empty title from getPageTitle.
     */
    private void showMessage(CharSequence title, CharSequence content) {
        toolbar.setTitle(title);
        contentText.setText(content);
    }

    private void loadMessage(String id) {
        User user = BaseApplication.getCurrentUser();
        Observable<HttpResult<Message>> observable = SecureApiFactory.getService(this).getEmpnotice(user.getUlid(), user.getToken(), id);
        new HttpRequest<Message>().transformResult(observable, this).subscribe(new ResultObserver<Message>() {
            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onSuccess(Message message) {
                showMessage(message.getTitle(), message.getContent());
            }

            @Override
            protected void onApiError(ApiException ex) {
                // On error only the dialog shows; the title and text stay empty.
                TipDialog.create(MessageDetails.this).showError(ex.getDetail());
            }
        });
    }

    @Override
    public boolean isTransparent() {
        return false;
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public boolean isNavigationEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page of scrolling text that the privacy policy also uses.
        setContentView(R.layout.activity_privacy_word);
        contentText = (TextView) findViewById(R.id.tv_word);
        // This lets the TextView scroll long content itself, without a ScrollView.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        // An "id" extra wins: when present, "title" and "content" are ignored and the text comes
        // from the server.
        if (id != null) {
            loadMessage(id);
        } else {
            // Either extra may be missing. TextView.setText(null) then shows empty text.
            showMessage(intent.getCharSequenceExtra("title"), intent.getCharSequenceExtra("content"));
        }
    }
}
