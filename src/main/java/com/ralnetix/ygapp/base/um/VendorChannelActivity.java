/*
 * Opens when a push notification is tapped, reads the message body the push library delivers, and
 * sends the user to a screen chosen by the message's extra fields. The body is parsed into a
 * UMessage. Its "type" extra picks the destination, and "id" or "url" supply the parameter. Every
 * path ends by finishing this activity, so it only passes the user through.
 */
package com.ralnetix.ygapp.base.um;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;
import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.base.BaseWebViewActivity;
import com.ralnetix.ygapp.ui.activity.SplashActivity;
import com.ralnetix.ygapp.ui.activity.home.AnonymousReportDetailsActivity;
import com.ralnetix.ygapp.ui.activity.home.ComplaintActivity;
import com.ralnetix.ygapp.ui.activity.message.MessageDetails;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VendorChannelActivity extends UmengNotifyClickActivity {

    /**
     * Log tag, the fully qualified class name.
     */
    private static String TAG = VendorChannelActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_channel);
    }


    /**
     * Called by the base class with the notification intent; the message JSON arrives as the
     * "body" string extra.
     */
    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        Log.d(TAG, "onMessage");
        String body = intent.getStringExtra("body");
        Log.d(TAG, "msgBody: " + body);
        if (!TextUtils.isEmpty(body)) {
            // Moves parsing and routing to the main thread, where the toasts and activity starts
            // then run.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    try {
                        UMessage msg = new UMessage(new JSONObject(body));
                        Map<String, String> extra = msg.extra;
                        // Without extras there is nothing to route by, so only an error toast is
                        // shown.
                        if (extra != null) {
                            String type = extra.get("type");
                            String url = extra.get("url");
                            Intent intent;
                            Bundle bundle;
                            Log.e(TAG, String.valueOf(type));
                            // A missing or empty type just launches the splash screen, as a normal
                            // app start does.
                            if (type == null || type.equals("")) {
                                intent = new Intent(VendorChannelActivity.this, SplashActivity.class);
                                // FLAG_ACTIVITY_NEW_TASK lets the target start in its own task,
                                // apart from this short-lived activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                VendorChannelActivity.this.startActivity(intent);
                            } else if (type.equals("1")) {
                                bundle = new Bundle();
                                // The message id is passed under "id" to the message details
                                // screen.
                                bundle.putString("id", extra.get("id"));
                                intent = new Intent(VendorChannelActivity.this, MessageDetails.class);
                                intent.putExtras(bundle);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                VendorChannelActivity.this.startActivity(intent);
                            } else if (type.equals("2")) {
                                intent = new Intent(VendorChannelActivity.this, ComplaintActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                VendorChannelActivity.this.startActivity(intent);
                            } else if (type.equals("3")) {
                                bundle = new Bundle();
                                // Type "3" reads the same "id" extra but hands it over under the
                                // key "posid".
                                bundle.putString("posid", extra.get("id"));
                                intent = new Intent(VendorChannelActivity.this, AnonymousReportDetailsActivity.class);
                                intent.putExtras(bundle);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                VendorChannelActivity.this.startActivity(intent);
                            } else if (type.equals("4")) {
                                // Types "4" and "5" open fixed pages and ignore the message's id
                                // and url.
                                intent = new Intent(VendorChannelActivity.this, BaseWebViewActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("url", "https://shop.example/sjs/yymanage.html");
                                VendorChannelActivity.this.startActivity(intent);
                            } else if (type.equals("5")) {
                                intent = new Intent(VendorChannelActivity.this, BaseWebViewActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("url", "https://shop.example/sjs/mryymanage.html");
                                VendorChannelActivity.this.startActivity(intent);
                            } else if (type.equals("6")) {
                                intent = new Intent(VendorChannelActivity.this, BaseWebViewActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // Type "6" uses the "id" extra itself as the page address.
                                intent.putExtra("url", extra.get("id"));
                                VendorChannelActivity.this.startActivity(intent);
                            } else {
                                // Any other type opens the "url" extra in the web view. If url is
                                // null or empty nothing is started, yet the activity still
                                // finishes; for example, type "7" with an empty url starts
                                // nothing.
                                if (url != null && !"".equals(url)) {
                                    intent = new Intent(VendorChannelActivity.this, BaseWebViewActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("url", url);
                                    VendorChannelActivity.this.startActivity(intent);

                                }

                            }

                        } else {
                            Toast.makeText(VendorChannelActivity.this, "ExtraData is Null", Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        // Malformed JSON in the body only produces an error toast.
                        Toast.makeText(VendorChannelActivity.this, "推送失败,内容解析失败!!!", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    } finally {
                        // Runs whether routing succeeded, was skipped or threw, so this
                        // pass-through activity never stays on screen.
                        VendorChannelActivity.this.finish();
                    }


                }
            });


        } else {
            // An empty or missing body cannot be parsed, so the error toast is shown and the
            // activity closes at once without posting any work.
            Toast.makeText(this, "推送失败,内容为空!!!", Toast.LENGTH_LONG).show();
            this.finish();
        }

    }
}
