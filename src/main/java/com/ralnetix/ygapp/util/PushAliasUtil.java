package com.ralnetix.ygapp.util;

import android.content.Context;

import com.ralnetix.ygapp.base.BaseApplication;
import com.ralnetix.ygapp.enity.db.User;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.List;

/**
 * 推送别名：以本地保存用户的 ulid 作为别名绑定或解绑，使推送只到达该用户.
 * The Splash screen uses bindAlias/unbindAlias when the stored token is confirmed or rejected,
 * the login and logout paths use bindUserAlias/unbindUserAlias; all of them act on the same alias.
 * With no stored user there is no alias, and nothing is done.
 */
public class PushAliasUtil {

    private static final String TAG = "PushAliasUtil";
    private static final String ALIAS_TYPE = "ulid";

    /**
     * The result is only logged; a failed bind or unbind is not retried.
     */
    private static final UTrack.ICallBack callBack = new UTrack.ICallBack() {
        @Override
        public void onMessage(boolean isSuccess, String message) {
            Logger.debug(TAG, "alias isSuccess:" + isSuccess + " message:" + message);
        }
    };

    public static void bindAlias(Context context) {
        String alias = getAlias();
        if (alias != null) {
            PushAgent.getInstance(context).addAlias(alias, ALIAS_TYPE, callBack);
        }
    }

    public static void unbindAlias(Context context) {
        String alias = getAlias();
        if (alias != null) {
            PushAgent.getInstance(context).deleteAlias(alias, ALIAS_TYPE, callBack);
        }
    }

    public static void bindUserAlias(Context context) {
        bindAlias(context);
    }

    public static void unbindUserAlias(Context context) {
        unbindAlias(context);
    }

    private static String getAlias() {
        // Only the first stored user is used, even if more are stored.
        List<User> users = BaseApplication.getDaoSession().getUserDao().loadAll();
        if (users.isEmpty()) {
            return null;
        }
        // A null ulid gives no alias, so binding and unbinding do nothing.
        return users.get(0).getUlid();
    }
}
