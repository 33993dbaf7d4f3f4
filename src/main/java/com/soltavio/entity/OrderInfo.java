/*
 * Holds the order data for a payment request. fromJson builds it from a JSON object, and as a
 * Parcelable it can be passed between Android components. The parcel constructor must read fields
 * in exactly the order writeToParcel writes them, so the two always change together.
 */
package com.soltavio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfo implements Parcelable {


    public String goodsID;
    public String goodsName;
    public String cpOrderID;
    public int count;
    public int amount;
    public int price;
    public String goodsDesc;
    public String currency;
    public String extrasParams;
    public String callbackUrl;

    /**
     * Reads three strings, then count, amount and price as ints, then four strings, mirroring
     * writeToParcel; shifting one read misreads every field after it.
     */
    protected OrderInfo(Parcel in) {
        goodsID = in.readString();
        goodsName = in.readString();
        cpOrderID = in.readString();
        count = in.readInt();
        amount = in.readInt();
        price = in.readInt();
        goodsDesc = in.readString();
        currency = in.readString();
        extrasParams = in.readString();
        callbackUrl = in.readString();
    }

    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel in) {
            return new OrderInfo(in);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };

    public OrderInfo() { }

    /**
     * Every key is required: getString and getInt throw JSONException on a missing key, so an
     * incomplete order fails the whole parse instead of leaving defaults. Key order here differs
     * from the parcel order, which does not matter for JSON.
     */
    public static OrderInfo fromJson(JSONObject jsonObject) throws JSONException {
        OrderInfo ret = new OrderInfo();
        ret.goodsID = jsonObject.getString("goodsID");
        ret.goodsName = jsonObject.getString("goodsName");
        ret.cpOrderID = jsonObject.getString("cpOrderID");
        ret.count = jsonObject.getInt("count");
        ret.amount = jsonObject.getInt("amount");
        ret.price = jsonObject.getInt("price");
        ret.goodsDesc = jsonObject.getString("goodsDesc");
        ret.extrasParams = jsonObject.getString("extrasParams");
        ret.callbackUrl = jsonObject.getString("callbackUrl");
        ret.currency = jsonObject.getString("currency");
        return ret;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsID);
        dest.writeString(goodsName);
        dest.writeString(cpOrderID);
        dest.writeInt(count);
        dest.writeInt(amount);
        dest.writeInt(price);
        dest.writeString(goodsDesc);
        dest.writeString(currency);
        dest.writeString(extrasParams);
        dest.writeString(callbackUrl);
    }
}
