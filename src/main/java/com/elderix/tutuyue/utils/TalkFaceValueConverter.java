/*
 * Converts the gift_value list of TalkFaceBean to and from one JSON string with Gson, so the list
 * fits in a single text column; null passes through unchanged both ways.
 */
package com.elderix.tutuyue.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elderix.tutuyue.bean.TalkFaceBean;

import java.util.List;

/**
 * Stores TalkFaceBean.gift_value as a JSON array in one column, in the form of DetailAdressConverter.
 */
public class TalkFaceValueConverter {

    public List<TalkFaceBean.GiftValueBean> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // GiftValueBean objects instead of plain maps.
        TypeToken<List<TalkFaceBean.GiftValueBean>> listType = new TypeToken<List<TalkFaceBean.GiftValueBean>>() {};
        return new Gson().fromJson(databaseValue, listType.getType());
    }

    public String convertToDatabaseValue(List<TalkFaceBean.GiftValueBean> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return new Gson().toJson(entityProperty);
    }
}
