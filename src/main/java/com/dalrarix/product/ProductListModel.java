/*
 * Carries one product between Android components as a Parcelable, along with its nested
 * Inventories, each of which holds Combinations of attribute id and value id pairs. Each of the
 * three types writes its fields to a Parcel in a fixed order and reads them back in that same
 * order through its Parcel constructor, which its static CREATOR calls. Nested lists are written
 * with writeTypedList and rebuilt through the nested CREATORs. Besides catalog data, the model
 * carries my_price and my_qty, which the cart code multiplies into its totals.
 */
package com.dalrarix.product;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ProductListModel implements Parcelable {

    private String imageUrl;
    private ArrayList<Inventories> inventories;
    private String description;
    private String name;
    private double tax_percentage;
    private double crv;
    private int type;
    private String code;
    private int id;
    /**
     * Attributes of the product; the cart compares the ids of values flagged as selected across
     * these to tell apart entries that share one code.
     */
    private ArrayList<ProductAttributeModel> lis_attribs;
    /**
     * Unit price used for cart totals, starting at 0 until set through the constructor or setter.
     */
    private double my_price = 0;
    /**
     * Count of this entry in the cart; a removal lowers it by one, and the entry is dropped once
     * it is at 1 or less.
     */
    private int my_qty = 0;

    /**
     * Leaves every field at its default: null references, zeros, and the 0 initialisers of
     * my_price and my_qty.
     */
    public ProductListModel() {

    }

    public ProductListModel(String imageUrl, ArrayList<Inventories> inventories, String description, String name, double tax_percentage, double crv, int type, String code, int id, ArrayList<ProductAttributeModel> lis_attribs, double my_price, int my_qty) {
        this.imageUrl = imageUrl;
        this.inventories = inventories;
        this.description = description;
        this.name = name;
        this.tax_percentage = tax_percentage;
        this.crv = crv;
        this.type = type;
        this.code = code;
        this.id = id;
        this.lis_attribs = lis_attribs;
        this.my_price = my_price;
        this.my_qty = my_qty;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; moving or adding a field on one
     * side only shifts every later read and yields wrong values. A null list written by
     * writeTypedList comes back as null from createTypedArrayList.
     */
    protected ProductListModel(Parcel in) {
        imageUrl = in.readString();
        inventories = in.createTypedArrayList(Inventories.CREATOR);
        description = in.readString();
        name = in.readString();
        tax_percentage = in.readDouble();
        crv = in.readDouble();
        type = in.readInt();
        code = in.readString();
        id = in.readInt();
        lis_attribs = in.createTypedArrayList(ProductAttributeModel.CREATOR);
        my_price = in.readDouble();
        my_qty = in.readInt();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ArrayList<Inventories> getInventories() {
        return inventories;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInventories(ArrayList<Inventories> inventories) {
        this.inventories = inventories;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getTax_percentage() {
        return tax_percentage;
    }

    public void setTax_percentage(double tax_percentage) {
        this.tax_percentage = tax_percentage;
    }

    public double getCrv() {
        return crv;
    }

    public void setCrv(double crv) {
        this.crv = crv;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<ProductAttributeModel> getLis_attribs() {
        return lis_attribs;
    }

    public void setLis_attribs(ArrayList<ProductAttributeModel> lis_attribs) {
        this.lis_attribs = lis_attribs;
    }

    public double getMy_price() {
        return my_price;
    }

    public void setMy_price(double my_price) {
        this.my_price = my_price;
    }

    public int getMy_qty() {
        return my_qty;
    }

    public void setMy_qty(int my_qty) {
        this.my_qty = my_qty;
    }

    /**
     * Writes each field once, in the order the Parcel constructor reads them; the flags are not
     * consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeTypedList(inventories);
        dest.writeString(description);
        dest.writeString(name);
        dest.writeDouble(tax_percentage);
        dest.writeDouble(crv);
        dest.writeInt(type);
        dest.writeString(code);
        dest.writeInt(id);
        dest.writeTypedList(lis_attribs);
        dest.writeDouble(my_price);
        dest.writeInt(my_qty);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Parcel and Intent extras rebuild instances; the field must stay public static final and
     * named CREATOR for the framework to find it.
     */
    public static final Creator<ProductListModel> CREATOR = new Creator<ProductListModel>() {
        @Override
        public ProductListModel createFromParcel(Parcel in) {
            return new ProductListModel(in);
        }

        @Override
        public ProductListModel[] newArray(int size) {
            return new ProductListModel[size];
        }
    };

    /**
     * One stock variant of a product, with its price, quantity and the attribute combination that
     * identifies it. Its only constructor reads from a Parcel, so instances come from unparcelling
     * rather than direct construction.
     */
    public static class Inventories implements Parcelable {
        private ArrayList<Combinations> combinations;
        private int is_base_product;
        private int is_replace_with;
        private int is_default;
        private int price_unit_type;
        private double price;
        private int qty;
        private String description;
        private int id;

        /**
         * Reading order must mirror writeToParcel below field for field, with combinations first
         * in both.
         */
        protected Inventories(Parcel in) {
            combinations = in.createTypedArrayList(Combinations.CREATOR);
            is_base_product = in.readInt();
            is_replace_with = in.readInt();
            is_default = in.readInt();
            price_unit_type = in.readInt();
            price = in.readDouble();
            qty = in.readInt();
            description = in.readString();
            id = in.readInt();
        }

        public ArrayList<Combinations> getCombinations() {
            return combinations;
        }

        public int getIs_base_product() {
            return is_base_product;
        }

        public int getIs_replace_with() {
            return is_replace_with;
        }

        public int getIs_default() {
            return is_default;
        }

        public int getPrice_unit_type() {
            return price_unit_type;
        }

        public double getPrice() {
            return price;
        }

        public int getQty() {
            return qty;
        }

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }

        /**
         * Same field order as the constructor above: combinations, the four int flags, price, qty,
         * description, id.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(combinations);
            dest.writeInt(is_base_product);
            dest.writeInt(is_replace_with);
            dest.writeInt(is_default);
            dest.writeInt(price_unit_type);
            dest.writeDouble(price);
            dest.writeInt(qty);
            dest.writeString(description);
            dest.writeInt(id);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Inventories> CREATOR = new Creator<Inventories>() {
            @Override
            public Inventories createFromParcel(Parcel in) {
                return new Inventories(in);
            }

            @Override
            public Inventories[] newArray(int size) {
                return new Inventories[size];
            }
        };

        /**
         * Pairs one attribute id with one value id; a variant lists one such pair per attribute.
         */
        public static class Combinations implements Parcelable {

            private int attributeId;
            private int attrValueId;

            /**
             * Two ints, read in the same order writeToParcel writes them.
             */
            protected Combinations(Parcel in) {
                attributeId = in.readInt();
                attrValueId = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(attributeId);
                dest.writeInt(attrValueId);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public int getAttributeId() {
                return attributeId;
            }

            public void setAttributeId(int attributeId) {
                this.attributeId = attributeId;
            }

            public int getAttrValueId() {
                return attrValueId;
            }

            public void setAttrValueId(int attrValueId) {
                this.attrValueId = attrValueId;
            }

            public static final Creator<Combinations> CREATOR = new Creator<Combinations>() {
                @Override
                public Combinations createFromParcel(Parcel in) {
                    return new Combinations(in);
                }

                @Override
                public Combinations[] newArray(int size) {
                    return new Combinations[size];
                }
            };
        }
    }

}
