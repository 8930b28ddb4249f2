/*
 * Stores the signed-in user and a list of previously used accounts in shared preferences as Gson
 * JSON under two fixed keys, and mirrors the current user in MyApplication.mUserInfo. The account
 * list is edited by reading it whole, changing it in memory and writing it all back. Entries are
 * matched with equals on getAccount(), so the user passed to addAccount, updateAccount or
 * deleteUser must have a non-null account.
 */
package com.learning.hub.app;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.learning.hub.entity.UserInfo;
import com.learning.hub.ui.activity.LoginActivity;
import com.learning.hub.utils.PreferencesUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class UserManager {

    /**
     * The saved account list is not cleared, so accounts still appear in getAllAccount after
     * logout; LoginActivity is started before AppManager.finishAllActivityExceptLogin is called.
     */
    public static void logout(Context context){
        clearUserInfo(context);
        context.startActivity(new Intent(context, LoginActivity.class));
        AppManager.finishAllActivityExceptLogin();
    }

    /**
     * Checks only the in-memory field, not preferences; in this class saveUser sets it and
     * clearUserInfo nulls it, while getUser leaves it unchanged.
     */
    public static boolean isLogin() {
        return MyApplication.mUserInfo != null;
    }

    /**
     * Returns null when nothing usable is stored or parsing throws, because any exception is
     * swallowed, so callers must null-check.
     */
    public static UserInfo getUser(Context context){
        UserInfo userInfo = null;
        try{
            String json = PreferencesUtils.getString(context, "key_user_v1.0.2");
            Type type = new TypeToken<UserInfo>() {}.getType();
            userInfo = new Gson().fromJson(json,type);
        }catch (Exception e){
        }
         return  userInfo;
    }

    public static void saveUser(Context context, UserInfo userInfo){
        // Memory is updated before preferences, so isLogin is true as soon as this call returns.
        MyApplication.mUserInfo=userInfo;
        PreferencesUtils.putString(context,"key_user_v1.0.2",new Gson().toJson(userInfo));
    }

    /**
     * Never returns null: if parsing yields null, addAll(null) throws a NullPointerException that
     * the catch absorbs, leaving an empty list, and malformed JSON also gives an empty list.
     */
    public static ArrayList<UserInfo> getAllAccount(Context context){
        ArrayList<UserInfo> list=new ArrayList<>();
        try{
            String json = PreferencesUtils.getString(context, "key_user_list_v1.0.2");
            Type type = new TypeToken<ArrayList<UserInfo>>() {}.getType();
            list.addAll(new Gson().fromJson(json,type));
        }catch (Exception e){
        }
        return  list;
    }
    /**
     * 添加账号记录
     */
    public static void addAccount(Context context,UserInfo userInfo){
        ArrayList<UserInfo> accountList = getAllAccount(context);
        if (accountList==null){
            accountList=new ArrayList<>();
        }
        // Records where the match sat so the new record replaces it in place: for [A, B, C] and a
        // new B, B is removed at 1 and the new B is inserted at 1, giving [A, B, C] with the new
        // data; an unknown D is appended, giving [A, B, C, D].
        int index=-1;
        for (int i = 0; i < accountList.size(); i++) {
            if (userInfo.getAccount().equals(accountList.get(i).getAccount())){
                accountList.remove(i);
                index=i;
            }
        }
        if(index==-1){
            accountList.add(userInfo);
        }else{
            accountList.add(index,userInfo);
        }
        PreferencesUtils.putString(context,"key_user_list_v1.0.2",new Gson().toJson(accountList));
    }
    /**
     * 更新账号记录
     */
    public static void updateAccount(Context context,UserInfo userInfo){
        ArrayList<UserInfo> accountList = getAllAccount(context);
        if (accountList==null){
            accountList=new ArrayList<>();
        }
        int index=-1;
        for (int i = 0; i < accountList.size(); i++) {
            if (userInfo.getAccount().equals(accountList.get(i).getAccount())){
                accountList.remove(i);
                index=i;
            }
        }
        // Unlike addAccount, an account that is not already listed is not added and nothing is
        // written.
        if (index==-1){
            return;
        }
        accountList.add(index,userInfo);
        PreferencesUtils.putString(context,"key_user_list_v1.0.2",new Gson().toJson(accountList));
    }
    /**
     * 删除某个账号记录
     */
    public static void deleteUser(Context context,UserInfo userInfo){
        ArrayList<UserInfo> accountList = getAllAccount(context);
        if (accountList==null){
            accountList=new ArrayList<>();
        }
        for (int i = 0; i < accountList.size(); i++) {
            if (userInfo.getAccount().equals(accountList.get(i).getAccount())){
                accountList.remove(i);
            }
        }
        PreferencesUtils.putString(context,"key_user_list_v1.0.2",new Gson().toJson(accountList));
    }

    /**
     * Only the current user is cleared; the account list kept by addAccount stays as it was.
     */
    public static void clearUserInfo(Context context){
        PreferencesUtils.putString(context,"key_user_v1.0.2","");
        MyApplication.mUserInfo=null;
    }

}
