/*
 * Carries one product attribute and its selectable values between screens as a Parcelable, and
 * through Gson in Preferences as part of the stored cart. The outer class and the nested Values
 * each write their fields in a fixed order in writeToParcel and read them back in that same order
 * in their Parcel constructors. A field added to one side must therefore be added at the same
 * position on the other. Values.setIsSelectd is the only setter, so a value's selected flag is the
 * only state that changes after creation.
 */
package com.dalrarix.product;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A product attribute (typeId "radio", "checkbox" or "select_box") with its values. It travels
 * inside ProductListModel, both in a Parcel and in the cart JSON.
 */
public class ProductAttributeModel implements Parcelable {

    private int id;
    private String name;
    private String typeId;
    private ArrayList<Values> values;

    /**
     * Reads fields in the order writeToParcel writes them.
     */
    protected ProductAttributeModel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        typeId = in.readString();
        // createTypedArrayList rebuilds each Values through Values.CREATOR and pairs with
        // writeTypedList in writeToParcel, which marks a null list so that it reads back as null.
        values = in.createTypedArrayList(Values.CREATOR);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTypeId() {
        return typeId;
    }

    public ArrayList<Values> getValues() {
        return values;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(typeId);
        dest.writeTypedList(values);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    public static final Creator<ProductAttributeModel> CREATOR = new Creator<ProductAttributeModel>() {
        @Override
        public ProductAttributeModel createFromParcel(Parcel in) {
            return new ProductAttributeModel(in);
        }

        @Override
        public ProductAttributeModel[] newArray(int size) {
            return new ProductAttributeModel[size];
        }
    };

    /**
     * One value of the attribute. isSelectd (1 = chosen, 0 = not) is set on the device and kept
     * in the Parcel and in the stored cart.
     */
    public static class Values implements Parcelable {

        private int id;
        private String name;
        /**
         * Kept as an int, so a JSON value that leaves this field out reads back as 0, unselected.
         */
        private int isSelectd;

        protected Values(Parcel in) {
            id = in.readInt();
            name = in.readString();
            isSelectd = in.readInt();
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getIsSelectd() {
            return isSelectd;
        }

        public void setIsSelectd(int isSelectd) {
            this.isSelectd = isSelectd;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeInt(isSelectd);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Values> CREATOR = new Creator<Values>() {
            @Override
            public Values createFromParcel(Parcel in) {
                return new Values(in);
            }

            @Override
            public Values[] newArray(int size) {
                return new Values[size];
            }
        };
    }
}
