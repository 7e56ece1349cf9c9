/*
 * Shows the home screen: a three-column grid of menu entries read from the local database in sort
 * order, topped by a header with a rotating message strip and a banner image. Tapping a grid cell
 * picks a screen by the menu's code and passes the code, name and suffix type in a Bundle. Some
 * codes open web pages with a signed query built from the first stored user. The header's messages
 * and banner come from two network calls keyed by that user's id and token, and a handler fetches
 * the messages again each minute until the fragment is destroyed. initViews must create the
 * adapter before setHeader, which attaches the header and starts the fetches.
 */
package com.ralnetix.ygapp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.config.SignatureKeys;
import com.ralnetix.ygapp.config.UrlConfig;
import com.ralnetix.ygapp.base.BaseActivity;
import com.ralnetix.ygapp.base.BaseApplication;
import com.ralnetix.ygapp.base.BaseFragment;
import com.ralnetix.ygapp.base.BaseWebViewActivity;
import com.ralnetix.ygapp.db.greendao.gen.MenuDao;
import com.ralnetix.ygapp.enity.HomeImage;
import com.ralnetix.ygapp.enity.db.Menu;
import com.ralnetix.ygapp.enity.db.User;
import com.ralnetix.ygapp.http.SecureApiFactory;
import com.ralnetix.ygapp.http.error.ApiException;
import com.ralnetix.ygapp.http.subscriber.HttpRequest;
import com.ralnetix.ygapp.http.subscriber.ResultObserver;
import com.ralnetix.ygapp.ui.activity.h5.WebViewWithIconActivity;
import com.ralnetix.ygapp.ui.activity.home.AnonymousReportActivity;
import com.ralnetix.ygapp.ui.activity.home.ComplaintActivity;
import com.ralnetix.ygapp.ui.activity.home.ShopChartsActivity;
import com.ralnetix.ygapp.ui.activity.home.ShopChartsDesActivity;
import com.ralnetix.ygapp.ui.activity.home.SjsAbilityActivity;
import com.ralnetix.ygapp.ui.activity.home.SjsChartsActivity;
import com.ralnetix.ygapp.ui.activity.home.SjsChartsDetailsActivity;
import com.ralnetix.ygapp.ui.activity.home.SjsCommissionActivity;
import com.ralnetix.ygapp.ui.activity.home.SjsCommissionDetailsActivity;
import com.ralnetix.ygapp.ui.activity.message.MessageDetails;
import com.ralnetix.ygapp.ui.adapter.BaseRecyclerAdapter;
import com.ralnetix.ygapp.ui.adapter.HomeAdapter;
import com.ralnetix.ygapp.ui.adapter.decoration.GridItemDecoration;
import com.ralnetix.ygapp.util.Logger;
import com.ralnetix.ygapp.util.SignUtils;
import com.ralnetix.ygapp.view.LooperTextView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.Property;

/**
 * 主页
 */
public class HomeFragment extends BaseFragment {

    /**
     * Set by HomeFragment_ViewBinding from the swipe_target view and set back to null by its
     * unbind.
     */
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    /**
     * Created in initViews; setHeader calls into it, so it must exist before the header is
     * attached.
     */
    HomeAdapter homeAdapter;
    /**
     * Assigned in setHeader; getMessage's success callback writes into it, so it must be set
     * before any message result arrives.
     */
    LooperTextView messageView;
    ImageView homeImage;
    /**
     * Built with no Looper argument, so it runs on the thread that created the fragment; any
     * message, whatever its what value, triggers getMessage.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getMessage();
        }
    };
    /**
     * Schedules itself one minute ahead before asking for a fetch, so once first posted it repeats
     * every 60 seconds until onDestroy removes it.
     */
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(refreshRunnable, 60 * 1000);
            handler.sendEmptyMessage(0);
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public boolean isTransparent() {
        return true;
    }

    @Override
    public boolean isNavigationEnabled() {
        return false;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {

    }

    /**
     * Inflates the header with the grid as parent but does not attach it, because the adapter
     * places it. It assigns both header views before starting the fetches, since their callbacks
     * write to those views.
     */
    private void setHeader(RecyclerView view) {
        final View header = LayoutInflater.from(getActivity()).inflate(R.layout.header_home, view, false);
        homeAdapter.setHeaderView(header);
        messageView = (LooperTextView) header.findViewById(R.id.messageView);
        homeImage = (ImageView) header.findViewById(R.id.homeImage);
        // A tapped message passes its id to MessageDetails under the key "id".
        messageView.setOnMessageClick(new LooperTextView.MessageClickListener() {
            @Override
            public void onMessageClick(String id) {
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                launchActivity(MessageDetails.class, bundle);
            }
        });
        getMessage();
        getImage();
        //每分钟刷新头条信息
        handler.postDelayed(refreshRunnable, 60 * 1000);
    }

    @Override
    protected void initViews() {

        // Menus come from the local greenDAO table in ascending Sort order, so grid position
        // follows that field.
        QueryBuilder<Menu> qb = BaseApplication.getDaoSession().getMenuDao().queryBuilder();
        List<Menu> homeMenu = qb.orderAsc(new Property[]{MenuDao.Properties.Sort}).list();
        /**
         *   按排序字段生成对应菜单列表
         */



       //动态空位补齐，使每行满3个

        if (homeMenu.size() % 3 == 1) {
            // Example: with 7 menus, 7 % 3 == 1, so two blank Menu objects are added and the grid
            // has 9 cells in three full rows; with 8 menus one blank is added. The blanks have a
            // null id, so the click listener below ignores them.
            homeMenu.add(new Menu());
            homeMenu.add(new Menu());
        } else if (homeMenu.size() % 3 == 2) {
            homeMenu.add(new Menu());
        }

        // Three spans match the padding above; with vertical orientation, cells fill row by row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        homeAdapter = new HomeAdapter(getContext());
        recyclerView.addItemDecoration(new GridItemDecoration(getActivity(), R.drawable.recycleview_line, true));
        recyclerView.setAdapter(homeAdapter);
        // A zero change duration lets updated cells redraw without the default change animation
        // time.
        recyclerView.getItemAnimator().setChangeDuration(0);

        homeAdapter.notifyDataSetChanged();
        homeAdapter.addItems(homeMenu);
        // Must follow the adapter setup above because setHeaderView is called on homeAdapter.
        setHeader(recyclerView);


        /**
         *    跳入不同的activity
         */
        homeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Menu>() {
            @Override
            public void onItemClick(int position, Menu data) {

                // Padding cells stop here because their id is null.
                if (data == null || data.getId() == null || data.getName() == null) return;
                Bundle bundle = new Bundle();
                // Every branch launches with these three extras, and some branches add more.
                bundle.putString("menuId", data.getCode());
                bundle.putString("menuName", data.getName());
                bundle.putString("sufixtype", data.getSufixtype());
                Log.d(logTag, "CODE: "+data.getCode());
                if (data.getCode().equals("MFYGTC_PHB") || data.getCode().equals("MRYGTC_PHB")) {
                    launchActivity(SjsCommissionActivity.class, bundle);

                }
                else if (data.getCode().equals("ZLYJ_PHB") || data.getCode().equals("SJSYJ_PHB") || data.getCode().equals("MRYGYJ_PHB")) {
                    launchActivity(SjsChartsActivity.class, bundle);

                } else if (data.getCode().equals("MFMDYJ_PHB") || data.getCode().equals("MRMDYJ_PHB")) {

                    launchActivity(ShopChartsActivity.class, bundle);
                } else if (data.getCode().equals("TSJY")) {

                    launchActivity(ComplaintActivity.class, bundle);
                } else if (data.getCode().equals("NMJB")) {

                    launchActivity(AnonymousReportActivity.class, bundle);
                } else if (data.getCode().equals("MONTH_HR_ANALYSIS")) {

                    launchActivity(SjsAbilityActivity.class, bundle);
                }else if(data.getCode().equals("YYMAIN")||data.getCode().equals("YYMAINMR"))
                {
                    // These codes open the menu's stored URL unchanged in BaseWebViewActivity.
                    bundle.putString("url", data.getUrl());
                    launchActivity(BaseWebViewActivity.class, bundle);
                }else if (data.getCode().equals("SILVER")) {
                    // Builds the Intent directly instead of using launchActivity, so it can set
                    // the new-task flag and an icon resource; the Bundle above is not passed.
                    Intent intent = new Intent(getActivity(), WebViewWithIconActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    StringBuilder urlBuilder = new StringBuilder(UrlConfig.saleGuideUrl);
                    List<User> us = BaseApplication.getDaoSession().getUserDao().loadAll();
                    // With no stored user, the bare base URL is opened with no query.
                    if (us != null && us.size() > 0) {
                        urlBuilder.append("?");
                        User u = us.get(0);
                        // The query carries user, shopcode and timestamp in that order. The signed
                        // string repeats exactly those pairs and adds the key after a final "&".
                        // For user U, shop S and timestamp T, the digest input is
                        // user=U&shopcode=S&timestamp=T&key.
                        urlBuilder.append("user=").append(u.getUcode()).append("&shopcode=").append(u.getOrgcode()).append("&timestamp=");
                        // Taken once, so the query and the signed string carry the same
                        // millisecond value.
                        String timestamp = System.currentTimeMillis() + "";
                        urlBuilder.append(timestamp);
                        String signStr = "user=" + u.getUcode() + "&shopcode=" + u.getOrgcode() + "&timestamp=" + timestamp + "&" + SignatureKeys.signKey;
                        String sign = SignUtils.digest(signStr);
                        // Upper-cased before being appended as the sign parameter.
                        sign = sign.toUpperCase();
                        urlBuilder.append("&sign=").append(sign);
                    }

                    intent.putExtra("url", urlBuilder.toString());
                    intent.putExtra("menuIcon",R.mipmap.seven);
                    getActivity().startActivity(intent);
                }
                else if(data.getCode().equals("CRM_MRSRZGL")||data.getCode().equals("CRM_GURZSH")||
                        data.getCode().equals("CRM_KUFX_YG")||data.getCode().equals("CRM_KUFX_DC")){
                    bundle.putString("url", data.getUrl());
                    launchActivity(BaseWebViewActivity.class, bundle);
                }else if (data.getCode().equals("CODEOUT")) {
                    // Same signed-URL construction as the SILVER branch, but it starts from
                    // stockCheckUrl.
                    Intent intent = new Intent(getActivity(), WebViewWithIconActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    StringBuilder urlBuilder = new StringBuilder(UrlConfig.stockCheckUrl);
                    List<User> us = BaseApplication.getDaoSession().getUserDao().loadAll();
                    if (us != null && us.size() > 0) {
                        urlBuilder.append("?");
                        User u = us.get(0);
                        urlBuilder.append("user=").append(u.getUcode()).append("&shopcode=").append(u.getOrgcode()).append("&timestamp=");
                        String timestamp = System.currentTimeMillis() + "";
                        urlBuilder.append(timestamp);
                        String signStr = "user=" + u.getUcode() + "&shopcode=" + u.getOrgcode() + "&timestamp=" + timestamp + "&" + SignatureKeys.signKey;
                        String sign = SignUtils.digest(signStr);
                        sign = sign.toUpperCase();
                        urlBuilder.append("&sign=").append(sign);
                    }

                    intent.putExtra("url", urlBuilder.toString());
                    intent.putExtra("menuIcon",R.mipmap.seven);
                    getActivity().startActivity(intent);
                } else {
                    // The current month as a four-digit year, a dash and a two-digit month, passed
                    // to the detail screens below.
                    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM");
                    String time = sDateFormat.format(new Date());
                    // These detail screens take the user from getCurrentUser, not from the first
                    // stored User row used elsewhere in this class.
                    User user = BaseApplication.getCurrentUser();
                    if (data.getCode().equals("SJSYJ_MX") || data.getCode().equals("ZLYJ_MX") || data.getCode().equals("MRYGYJ_MX")) {
                        // Opens the detail screen for the current user alone: empty shopid, eeid
                        // and title from the user, oneType Y, this month and the switch flag off.
                        bundle.putString("shopid", "");
                        bundle.putString("eeid", user.getUlid());
                        bundle.putString("title", user.getName());
                        bundle.putString("oneType", "Y");
                        bundle.putString("dateText", time);
                        bundle.putBoolean("switchStauts", false);
                        launchActivity(SjsChartsDetailsActivity.class, bundle);
                    } else if (data.getCode().equals("MFMDYJ_MX") || data.getCode().equals("MRMDYJ_MX")) {

                        // Uses the user's organisation code, and overwrites menuName, set earlier
                        // from the menu, with the organisation name.
                        bundle.putString("shopCode", user.getOrgcode());
                        bundle.putString("dateTime", time);
                        bundle.putString("menuName", user.getOrgname());
                        bundle.putBoolean("switchStauts", false);
                        launchActivity(ShopChartsDesActivity.class, bundle);
                    } else if (data.getCode().equals("MFYGTC_MX") || data.getCode().equals("MRYGTC_MX")) {

                        // Commission details default to the previous month; Calendar rolls the
                        // year back when needed, so in January the value is December of the year
                        // before.
                        Calendar cal = Calendar.getInstance();
                        cal.add(Calendar.MONTH, -1);
                        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM");
                        String dateTime = dft.format(cal.getTime());
                        bundle.putString("shopid", "");
                        bundle.putString("dateText", dateTime);
                        bundle.putString("name", user.getName());
                        bundle.putString("eeid", user.getUlid());
                        launchActivity(SjsCommissionDetailsActivity.class, bundle);
                    }else {
                        // Any other code opens its stored URL through launchActivity, without the
                        // icon extra that the signed branches set.
                        bundle.putString("url", data.getUrl());
                        launchActivity(WebViewWithIconActivity.class, bundle);
                    }

                }

            }
        });
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public String getPageTitle() {
        return "首页";
    }

    public void getImage() {
        // As in getMessage, nothing is asked when no user is stored.
        List<User> us = BaseApplication.getDaoSession().getUserDao().loadAll();
        if (us == null || us.size() == 0) return;
        User user = us.get(0);
        Observable observable = SecureApiFactory.getService(getContext()).getAppimg(
                user.getUlid(), user.getToken());
        // The host activity is cast to BaseActivity, so this only works inside one.
        new HttpRequest().transformResult(observable, (BaseActivity) getActivity())
                .subscribe(new ResultObserver<List<HomeImage>>() {

                    @Override
                    protected void onStart(Disposable d) {
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        Logger.infoObject("onError code:" + e.getCode() + " msg:" + e.getDetail());
                    }

                    @Override
                    protected void onSuccess(List<HomeImage> list) {
                        // A null or empty result leaves the banner as it was; only the first image
                        // is used.
                        if (list == null || list.size() == 0) return;
                        final HomeImage image = list.get(0);
                        // The image field is a path joined to serverUrl with File.separator, which
                        // is "/" on Android; serverUrl plus img/a.png gives serverUrl/img/a.png.
                        String imageUrl = UrlConfig.serverUrl + File.separator + image.getImage();
                        homeImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The name wxapp triggers sharing through the activity's share
                                // helper. Otherwise a non-empty memo opens as a web page, and an
                                // empty memo makes the tap do nothing.
                                if ("wxapp".equals(image.getName())) {
                                    ((BaseActivity) getActivity()).getWxShare().share();
                                } else if (image.getMemo() != null && !image.getMemo().isEmpty()) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", image.getMemo());
                                    launchActivity(BaseWebViewActivity.class, bundle);
                                }
                            }
                        });
                        // Loads at the image's own size instead of the view's, and shows
                        // image_failed until the load finishes.
                        Glide.with(getActivity())
                                .load(imageUrl)
                                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .placeholder(R.mipmap.image_failed)
                                .into(homeImage);

                    }
                });
    }


    /**
     * Fetches the notice list for the first stored user; it is called from setHeader and once a
     * minute from the handler.
     */
    public void getMessage() {

        List<User> us = BaseApplication.getDaoSession().getUserDao().loadAll();
        if (us == null || us.size() == 0) return;
        User user = us.get(0);
        Observable message = SecureApiFactory.getService(getContext()).getEmpnoticeList(
                user.getUlid(), user.getToken());
        new HttpRequest().transformResult(message, (BaseActivity) getActivity()).subscribe(
                new ResultObserver<List<com.ralnetix.ygapp.enity.Message>>() {

                    @Override
                    protected void onStart(Disposable d) {
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        Logger.infoObject("onError code:" + e.getCode() + " msg:" + e.getDetail());
                    }

                    @Override
                    protected void onSuccess(List<com.ralnetix.ygapp.enity.Message> list) {
                        // Passes the result straight to the strip; unlike getImage, a null or
                        // empty list is not filtered here.
                        messageView.setTipList(list);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the minute loop so no further fetches are scheduled after the fragment is
        // destroyed.
        handler.removeCallbacks(refreshRunnable);
    }
}
