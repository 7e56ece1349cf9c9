/*
 * Login screen. After both fields are non-empty, it shows a loading dialog, unbinds the push
 * alias, and empties the local greenDAO tables. It then calls the login API and saves the returned
 * user. Success then starts a strict chain of requests: `getTags`, `getJobs`, `getJobsOrg`,
 * `getOrganization`, `getMenus`, `getUserExtraInfo`, each step calling the next only from its
 * success handler. Every step reads the first `User` row for its ulid and token. An API error
 * before the last step shows the error and ends the chain. The last step opens `HomeActivity`
 * whether or not it succeeds.
 */
package com.ralnetix.ygapp.ui.fragment.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnetix.ygapp.R;
import com.ralnetix.ygapp.base.BaseActivity;
import com.ralnetix.ygapp.base.BaseApplication;
import com.ralnetix.ygapp.base.BaseFragment;
import com.ralnetix.ygapp.config.UrlConfig;
import com.ralnetix.ygapp.enity.UserEntity;
import com.ralnetix.ygapp.enity.UserExtraInfoEntity;
import com.ralnetix.ygapp.enity.db.DBTag;
import com.ralnetix.ygapp.enity.db.Deptorg;
import com.ralnetix.ygapp.enity.db.Job;
import com.ralnetix.ygapp.enity.db.Menu;
import com.ralnetix.ygapp.enity.db.Offiorg;
import com.ralnetix.ygapp.enity.db.Regorg;
import com.ralnetix.ygapp.enity.db.User;
import com.ralnetix.ygapp.enity.db.UserExtraInfo;
import com.ralnetix.ygapp.http.SecureApiFactory;
import com.ralnetix.ygapp.http.error.ApiException;
import com.ralnetix.ygapp.http.subscriber.HttpRequest;
import com.ralnetix.ygapp.http.subscriber.ResultObserver;
import com.ralnetix.ygapp.ui.activity.HomeActivity;
import com.ralnetix.ygapp.util.Logger;
import com.ralnetix.ygapp.util.PushAliasUtil;
import com.ralnetix.ygapp.view.TipDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class LoginFragment extends BaseFragment {

    @BindView(R.id.loginButton)
    Button loginButton;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.forget)
    TextView forget;
    /**
     * Created in `initViews`. It is used for input-validation messages, the loading state during
     * the request chain and every API error, and it is reset in `onDetach`.
     */
    TipDialog loadingDialog;

    @Override
    protected void initArguments(Bundle args) {

    }

    @Override
    protected void initViews() {
        loadingDialog = TipDialog.create(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public boolean isTransparent() {
        return true;
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @OnClick(R.id.forget)
    public void forget() {
        // The forgot-password link reuses `RegistFragment` with a "Type" argument of 1.
        // `register()` opens the same fragment with 0.
        RegistFragment registFragment = new RegistFragment();
        Bundle args = new Bundle();
        args.putInt("Type", 1);
        registFragment.setArguments(args);
        showFragment(registFragment, true);
    }

    @Override
    public boolean isNavigationEnabled() {
        return false;
    }

    /**
     * 获得岗位信息
     */
    public void getJobs() {
        // Throws `IndexOutOfBoundsException` if the `User` table is empty. This step relies on
        // `loginClick` having stored the signed-in user first.
        User user = BaseApplication.getDaoSession().getUserDao().loadAll().get(0);
        new HttpRequest<List<Job>>().transformResult(SecureApiFactory.getService(getContext()).initHrposition(user.getUlid(), user.getToken()), (BaseActivity) getActivity())
                .subscribe(new ResultObserver<List<Job>>() {
                    @Override
                    protected void onSuccess(List<Job> value) {
                        // A synthetic "all" job with id 0 and an empty pscode is put at index 0,
                        // so it is stored ahead of the server's jobs.
                        Job job = new Job();
                        job.setName("全部");
                        job.setPscode("");
                        job.setId(0L);
                        job.setPsid(0L);
                        value.add(0,job);
                        for (int i = 0; i < value.size(); i++) {
                            Job job1 = value.get(i);
                            BaseApplication.getDaoSession().getJobDao().insertOrReplace(job1);
                        }
                        // The next link of the chain runs only after every job, including the
                        // synthetic one, has been stored.
                        getJobsOrg();

                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        Logger.infoObject("onError code:" + e.getCode() + " msg:" + e.getDetail());
                        loadingDialog.showError(e.getDetail());
                    }

                    @Override
                    protected void onStart(Disposable d) {
                    }
                });
    }

    /**
     * 获取 MF/MR 组织配置，保存到本地
     */
    public void getJobsOrg() {
        User user = BaseApplication.getDaoSession().getUserDao().loadAll().get(0);
        new HttpRequest<String>().transformResult(SecureApiFactory.getService(getContext()).initEmporganizationMfMr(user.getUlid(), user.getToken()), (BaseActivity) getActivity())
                .subscribe(new ResultObserver<String>() {
                    @Override
                    protected void onSuccess(String value) {
                        Logger.error(logTag, "onSuccess: " + value);
                        // The raw response string is kept under key "org" in a private preferences
                        // file also named "org". `commit()` writes synchronously, so the value is
                        // saved before `getOrganization` starts.
                        SharedPreferences prefs = getActivity().getSharedPreferences("org", Context.MODE_PRIVATE);
                        prefs.edit().putString("org", value).commit();

                        getOrganization();
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        Logger.infoObject("onError code:" + e.getCode() + " msg:" + e.getDetail());
                        loadingDialog.showError(e.getDetail());
                    }

                    @Override
                    protected void onStart(Disposable d) {
                    }
                });
    }

    /**
     * 获得菜单信息
     */
    public void getMenus() {
        User user = BaseApplication.getDaoSession().getUserDao().loadAll().get(0);
        new HttpRequest<List<Menu>>().transformResult(SecureApiFactory.getService(getContext()).initMenu(user.getUlid(), user.getToken()), (BaseActivity) getActivity())
                .subscribe(new ResultObserver<List<Menu>>() {
                    @Override
                    protected void onSuccess(List<Menu> value) {
                        // Menus are stored as returned. There is no synthetic "all" entry here,
                        // unlike jobs and organisations.
                        for (int i = 0; i < value.size(); i++) {
                            Menu menu = value.get(i);
                            BaseApplication.getDaoSession().getMenuDao().insertOrReplace(menu);
                        }
                        Log.d("Test", "Get");
                        // Menus are the second-to-last step. The extra-info request that follows
                        // is the one that leaves this screen.
                        getUserExtraInfo();
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        Logger.infoObject("onError code:" + e.getCode() + " msg:" + e.getDetail());
                        loadingDialog.showError(e.getDetail());
                    }

                    @Override
                    protected void onStart(Disposable d) {
                    }
                });
    }

    /**
     * 查询后台组织信息
     */
    public void getOrganization() {
        User user = BaseApplication.getDaoSession().getUserDao().loadAll().get(0);
        new HttpRequest<List<Regorg>>().transformResult(SecureApiFactory.getService(getContext()).initEmporganization(user.getUlid(), user.getToken()), (BaseActivity) getActivity())
                .subscribe(new ResultObserver<List<Regorg>>() {
                    @Override
                    protected void onSuccess(List<Regorg> value) {
                        // Synthetic "all" regions are added only when the server returns more than
                        // one region. With one or none, the list is stored as is.
                        if(value.size()>1){
                            // An MF "all" region with id 0 goes to index 0. It holds one "all"
                            // department and one "all" office, both with id 0 and linked back
                            // through regorgId/deptorgId 0.
                            Regorg regorg = new Regorg();
                            regorg.setType("MF");
                            regorg.setRegorgcode("all");
                            regorg.setRegorgname("全部");
                            regorg.setId(0L);
                            value.add(0,regorg);
                            List<Deptorg> deptorgs= new ArrayList<>();
                            regorg.setDeptorgs(deptorgs);
                            Deptorg deptorg = new Deptorg();
                            deptorg.setDeptorgcode("all");
                            deptorg.setDeptorgName("全部");
                            deptorg.setRegorgId(0L);
                            deptorg.setId(0L);
                            deptorgs.add(0,deptorg);

                            List<Offiorg> offiorgs = new ArrayList<>();
                            deptorg.setOffiorgs(offiorgs);
                            Offiorg offiorg = new Offiorg();
                            offiorg.setDeptorgId(0L);
                            offiorg.setOffiorgcode("all");
                            offiorg.setOffiorgName("全部");
                            offiorg.setId(0L);
                            offiorgs.add(0, offiorg);

                            // An MR "all" region with id 1 goes to index 1. It has the same
                            // one-department, one-office shape with ids 1, so the list becomes
                            // MF-all, MR-all, then the server regions.
                            regorg = new Regorg();
                            regorg.setType("MR");
                            regorg.setRegorgcode("all");
                            regorg.setRegorgname("全部");
                            regorg.setId(1L);
                             deptorgs= new ArrayList<>();
                            value.add(1,regorg);
                            deptorg = new Deptorg();
                            deptorg.setDeptorgcode("all");
                            deptorg.setDeptorgName("全部");
                            deptorg.setRegorgId(1L);
                            deptorg.setId(1L);
                            regorg.setDeptorgs(deptorgs);
                            offiorgs = new ArrayList<>();
                            offiorg = new Offiorg();
                            offiorg.setDeptorgId(1L);
                            offiorg.setOffiorgcode("all");
                            offiorg.setOffiorgName("全部");
                            offiorg.setId(1L);
                            offiorgs.add(0, offiorg);
                            deptorg.setOffiorgs(offiorgs);
                            deptorgs.add(0,deptorg);
                        }

                        for (int i = 0; i < value.size(); i++) {
                            Regorg regorg = value.get(i);

                            // `insert` (not `insertOrReplace`) returns the stored row id. That id
                            // is used below to link this region's departments. A plain insert
                            // depends on `loginClick` having emptied the table first.
                            long id =BaseApplication.getDaoSession().getRegorgDao().insert(regorg);
                            List<Deptorg> deptorgs = regorg.getDeptorgs();
                            Logger.error(logTag, "onSuccess: "+deptorgs.size());

                            // `&&` binds tighter than `||`, so the test reads (more than one
                            // department and id not 0 or 1) or no departments. A region stored as
                            // id 5 with 3 departments gets an "all" department, making 4. A region
                            // with exactly 1 department gets none, and so do the synthetic regions
                            // 0 and 1. A region with 0 departments gets the single "all" entry.
                            if(deptorgs.size()>1&&id!=0&&id!=1||deptorgs.size()==0){//非全部数据，下添加全部
                                Deptorg deptorg= new Deptorg();
                                deptorg.setDeptorgcode("all");
                                deptorg.setDeptorgName("全部");
                                deptorg.setRegorgId(id);
                                deptorgs.add(0,deptorg);
                            }
                            for (int j = 0; j < deptorgs.size(); j++) {
                                Deptorg deptorg = deptorgs.get(j);
                                // Every department is relinked to the id actually returned by the
                                // region insert, overriding any regorgId it arrived with.
                                deptorg.setRegorgId(id);
                                // The department's returned row id is kept so each of its offices
                                // can point at the stored department.
                                long idd=BaseApplication.getDaoSession().getDeptorgDao().insert(deptorg);
                                Logger.error(logTag, "onSuccess3: "+deptorgs.size()+deptorg.getDeptorgName()+idd);
                                List<Offiorg> offiorgs=deptorg.getOffiorgs();
                                // The same "all" rule applies one level down, without the id
                                // exclusion. An "all" office is added when a department has none
                                // or more than one. The synthetic departments hold exactly one
                                // office, so they are left alone.
                                if(offiorgs.size()>1||offiorgs.size()==0){//非全部数据，下添加全部
                                     Offiorg offiorg= new Offiorg();
                                     offiorg.setDeptorgId(idd);
                                     offiorg.setOffiorgcode("all");
                                     offiorg.setOffiorgName("全部");
                                     offiorgs.add(0,offiorg);
                                }
                                for (int k = 0; k <offiorgs.size() ; k++) {
                                    Offiorg offiorg=offiorgs.get(k);
                                    Log.i(logTag, "onCreate: "+offiorg.toString());
                                    offiorg.setDeptorgId(idd);
                                    BaseApplication.getDaoSession().getOffiorgDao().insertOrReplace(offiorg);
                                }
                            }
                        }
                        // Menus are fetched only after all regions, departments and offices have
                        // been stored.
                        getMenus();
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        Logger.infoObject("onError code:" + e.getCode() + " msg:" + e.getDetail());
                        loadingDialog.showError(e.getDetail());
                    }

                    @Override
                    protected void onStart(Disposable d) {
                    }
                });
    }


    /**
     * 标签获取
     */
    public void  getTags() {
        User user = BaseApplication.getDaoSession().getUserDao().loadAll().get(0);
        new HttpRequest<List<DBTag>>().transformResult(SecureApiFactory.getService(getContext()).initTablecols(user.getUlid(), user.getToken()), (BaseActivity) getActivity())
                .subscribe(new ResultObserver<List<DBTag>>() {
                    @Override
                    protected void onSuccess(List<DBTag> value) {
                        String targateName ="";
                        String targatecode = null;
                        int sum = 0;
                        for (int i = 0; i < value.size(); i++) {
                            DBTag dbTag = value.get(i);
                            boolean changeOrder=targateName.equals(dbTag.getTablename());
                            targateName=dbTag.getTablename();
                            if(changeOrder){
                            }
                            // Only an exact "Y" marks a tag as checked. Null or any other value
                            // leaves the checked state as it arrived.
                            if(dbTag.getIshow()!=null&&dbTag.getIshow().equals("Y")){
                                dbTag.setChecked(true);
                            }
                            // For MONTH_HR_ANALYSIS rows, the first row's code becomes the
                            // reference. `sum` counts how many rows so far share that code, and
                            // every row of the table is tagged with the running count. Codes A, B,
                            // A, C get attach "1", "1", "2", "2".
                            if (targateName.equals("MONTH_HR_ANALYSIS")) {
                                if(targatecode == null){
                                    targatecode = dbTag.getCode();
                                }
                                if (targatecode.equals(dbTag.getCode())) {
                                    sum++;
                                }
                                dbTag.setAttach(sum + "");
                                Logger.error(logTag, "onSuccess: "+dbTag.toString());

                            }
                            BaseApplication.getDaoSession().getDBTagDao().insertOrReplace(dbTag);
                        }
                        // Jobs are fetched only after every tag is stored.
                        getJobs();
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        Logger.infoObject("onError code:" + e.getCode() + " msg:" + e.getDetail());
                        loadingDialog.showError(e.getDetail());
                    }

                    @Override
                    protected void onStart(Disposable d) {
                    }
                });
    }

    public void getUserExtraInfo() {
        User user = BaseApplication.getDaoSession().getUserDao().loadAll().get(0);

        String url = UrlConfig.mallBaseUrl + "bsemployeeinfo/getUserExtraInfo";
        // `Integer.parseInt` throws `NumberFormatException` if the stored ulid is not a decimal
        // integer. This request sends only the ulid, not the token, and its URL is built from
        // `UrlConfig.mallBaseUrl`.
        new HttpRequest<UserExtraInfoEntity>().transformResult(SecureApiFactory.getService(getContext()).initExtraUserInfo(url,Integer.parseInt(user.getUlid())), (BaseActivity) getActivity())
                .subscribe(new ResultObserver<UserExtraInfoEntity>() {
                    @Override
                    protected void onSuccess(UserExtraInfoEntity value) {
                        // This is the end of the chain, so the loading dialog started in
                        // `loginClick` is dismissed here before leaving the screen.
                        loadingDialog.dismiss();
                        loadingDialog.reset();

                        UserExtraInfo userExtraInfo = new UserExtraInfo();
                        userExtraInfo.setNickname(value.getNickname());
                        userExtraInfo.setTcdesc(value.getTcdesc());
                        // A missing work-year is stored as 0.
                        userExtraInfo.setWorkyear(value.getWorkyear() == null ? 0 : value.getWorkyear());
                        userExtraInfo.setPhotopathid(value.getPhotopathid());
                        userExtraInfo.setPhotopath(value.getPhotopath());
                        userExtraInfo.setShopname(value.getShopname());
                        userExtraInfo.setMobile(value.getMobile());
                        userExtraInfo.setTag(value.getTag());
                        BaseApplication.getDaoSession().getUserExtraInfoDao().insertOrReplace(userExtraInfo);

                        // The push alias is bound again only here, after the whole chain
                        // succeeded. `loginClick` unbound it before starting.
                        PushAliasUtil.bindUserAlias(getActivity());
                        launchActivity(HomeActivity.class, true);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        // Unlike the earlier steps, a failure here still opens `HomeActivity`, so
                        // missing extra info does not block login.
                        loadingDialog.showError(e.getDetail());
                        loadingDialog.dismiss();
                        loadingDialog.reset();

                        launchActivity(HomeActivity.class, true);
                    }

                    @Override
                    protected void onStart(Disposable d) {
                    }
                });

    }

    @OnClick(R.id.loginButton)
    public void loginClick() {
        String nameStr = name.getText().toString();
        String pwdStr = pwd.getText().toString();
        // Only empty fields are rejected. The values are not trimmed, so a field holding only
        // spaces passes to the server.
        if (nameStr.length() == 0) {
            loadingDialog.showInfo("手机号或工号不能为空");
            return;
        }
        if (pwdStr.length() == 0) {
            loadingDialog.showInfo("登录密码不能为空");
            return;
        }
        loadingDialog.showLoading("");
        PushAliasUtil.unbindUserAlias(getActivity());

        //数据预先吧清理一下
        BaseApplication.getDaoSession().getRegorgDao().deleteAll();
        BaseApplication.getDaoSession().getDeptorgDao().deleteAll();
        BaseApplication.getDaoSession().getOffiorgDao().deleteAll();
        BaseApplication.getDaoSession().getMenuDao().deleteAll();
        BaseApplication.getDaoSession().getJobDao().deleteAll();
        BaseApplication.getDaoSession().getDBTagDao().deleteAll();
        BaseApplication.getDaoSession().getUserDao().deleteAll();
        BaseApplication.getDaoSession().getUserExtraInfoDao().deleteAll();

        new HttpRequest<UserEntity>().transformResult(SecureApiFactory.getService(getContext()).
                login(nameStr, pwdStr), (BaseActivity) getActivity())
                .subscribe(new ResultObserver<UserEntity>() {
                    @Override
                    protected void onSuccess(UserEntity value) {
                        User user = new User();
                        user.setPscode(value.getPscode());
                        user.setClevel(value.getClevel());
                        user.setHeadurl(value.getHeadurl());
                        Log.d(logTag, "Headurl: " + value.getHeadurl());
                        user.setMobile(value.getMobile());
                        user.setOrgcode(value.getOrgcode());
                        user.setOrgid(value.getOrgid());
                        user.setOrgname(value.getOrgname());
                        user.setName(value.getName());
                        user.setPsid(value.getPsid());
                        user.setPslevelname(value.getPslevelname());
                        user.setToken(value.getToken());
                        user.setUcode(value.getUcode());
                        user.setUlid(value.getUlid());
                        // The fixed id 1 makes `insertOrReplace` keep a single user row, which is
                        // the row the later steps read with `get(0)`.
                        user.setId(1L);
                        Log.d(logTag, "ulid" + value.getUlid());
                        Log.d(logTag, "uCode" + value.getUcode());
                        BaseApplication.getDaoSession().getUserDao().insertOrReplace(user);
                        // Tags are the first of the chained downloads. No later request starts
                        // unless this user row was stored.
                        getTags();
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        Logger.infoObject("onError code:" + e.getCode() + " msg:" + e.getDetail());
                        loadingDialog.showError(e.getDetail());
                    }

                    @Override
                    protected void onStart(Disposable d) {
                    }
                });
    }

    @Override
    public void onDetach() {
        // The dialog is reset while the fragment is still attached, before `super.onDetach()`
        // runs.
        loadingDialog.reset();
        super.onDetach();
    }

    @OnClick(R.id.register)
    public void register() {
        RegistFragment registFragment = new RegistFragment();
        Bundle args = new Bundle();
        args.putInt("Type", 0);
        registFragment.setArguments(args);
        showFragment(registFragment, true);
    }
}
