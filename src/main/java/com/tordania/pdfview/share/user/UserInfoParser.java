/*
 * Builds an unsaved UserInfoItem from JSON object text by copying twenty-two named members onto
 * the matching setters, and returns null for null or empty input.
 */
package com.tordania.pdfview.share.user;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.tordania.pdfview.share.database.items.userItems.UserInfoItem;

public class UserInfoParser {
    public static UserInfoItem parseUser(String result){
        if(TextUtils.isEmpty(result)){
            return null;
        }
        UserInfoItem userItem=new UserInfoItem();
        // Gson throws if the text is not a JSON object; for a missing member get returns null and
        // the chained getAsString fails, so every listed member must be present and non-null.
        JsonObject jsonRootBean = JsonParser.parseString(result).getAsJsonObject();
        userItem.setAccount(jsonRootBean.get("account").getAsString());
        userItem.setAddress(jsonRootBean.get("address").getAsString());
        userItem.setCity(jsonRootBean.get("city").getAsString());
        // companyid is read as an int and stored as its decimal string, so both 42 and "42" become
        // "42".
        userItem.setCompanyid(String.valueOf(jsonRootBean.get("companyid").getAsInt()));
        userItem.setCountry(jsonRootBean.get("country").getAsString());
        userItem.setDepartmentid(jsonRootBean.get("departmentid").getAsString());
        userItem.setEmail(jsonRootBean.get("email").getAsString());
        userItem.setFirstname(jsonRootBean.get("firstname").getAsString());
        userItem.setLanguage(jsonRootBean.get("language").getAsString());
        userItem.setLastname(jsonRootBean.get("lastname").getAsString());
        userItem.setNickName(jsonRootBean.get("nickname").getAsString());
        userItem.setPhonenumber(jsonRootBean.get("phonenumber").getAsString());
        userItem.setPic(jsonRootBean.get("pic").getAsString());
        userItem.setPostal(jsonRootBean.get("postal").getAsString());
        userItem.setProvince(jsonRootBean.get("province").getAsString());
        userItem.setRegip(jsonRootBean.get("regip").getAsString());
        userItem.setRegregion(jsonRootBean.get("regregion").getAsString());
        userItem.setRegtime(jsonRootBean.get("regtime").getAsString());
        userItem.setResult(jsonRootBean.get("result").getAsString());
        userItem.setSex(jsonRootBean.get("sex").getAsString());
        userItem.setStatus(jsonRootBean.get("status").getAsString());
        // The fields stay plain text here; saveUserAsync and insertUserAsync encrypt the item
        // before it is stored.
        userItem.setUserid(jsonRootBean.get("userid").getAsString());
        return userItem;
    }
}
