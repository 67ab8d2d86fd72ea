package com.tordania.pdfview.share.user;

import android.text.TextUtils;

import c.d.d.A;
import c.d.d.y;

import com.tordania.pdfview.share.database.items.userItems.UserInfoItem;

public class UserInfoParser {
    /**
     * Null or empty input returns null. Values are copied as received and are not encrypted here.
     */
    public static UserInfoItem parseUser(String result){
        if(TextUtils.isEmpty(result)){
            return null;
        }
        UserInfoItem userItem=new UserInfoItem();
        y jsonRootBean = new A().a(result).c();
        userItem.setAccount(jsonRootBean.a("account").f());
        userItem.setAddress(jsonRootBean.a("address").f());
        userItem.setCity(jsonRootBean.a("city").f());
        // companyid is read through a different accessor from the other fields and converted with
        // String.valueOf.
        userItem.setCompanyid(String.valueOf(jsonRootBean.a("companyid").a()));
        userItem.setCountry(jsonRootBean.a("country").f());
        userItem.setDepartmentid(jsonRootBean.a("departmentid").f());
        userItem.setEmail(jsonRootBean.a("email").f());
        userItem.setFirstname(jsonRootBean.a("firstname").f());
        userItem.setLanguage(jsonRootBean.a("language").f());
        userItem.setLastname(jsonRootBean.a("lastname").f());
        userItem.setNickName(jsonRootBean.a("nickname").f());
        userItem.setPhonenumber(jsonRootBean.a("phonenumber").f());
        userItem.setPic(jsonRootBean.a("pic").f());
        userItem.setPostal(jsonRootBean.a("postal").f());
        userItem.setProvince(jsonRootBean.a("province").f());
        userItem.setRegip(jsonRootBean.a("regip").f());
        userItem.setRegregion(jsonRootBean.a("regregion").f());
        userItem.setRegtime(jsonRootBean.a("regtime").f());
        userItem.setResult(jsonRootBean.a("result").f());
        userItem.setSex(jsonRootBean.a("sex").f());
        userItem.setStatus(jsonRootBean.a("status").f());
        userItem.setUserid(jsonRootBean.a("userid").f());
        return userItem;
    }
}
