/*
 * Holds an operator's name, image string and id, and is Parcelable so it can travel between
 * Android components. writeToParcel and the Parcel constructor handle the three strings in the
 * same order.
 */
package com.bratanex.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class OperatorDataModel implements Parcelable {
/**
 * getName and getImage expose operatorname and operator_image under different names.
 */
String operatorname,operator_image,id;




    /**
     * This constructor leaves every field null for the setters to fill later.
     */
    public OperatorDataModel() {
    }


    public OperatorDataModel(String operatorname, String operator_image, String id) {
        this.operatorname = operatorname;
        this.operator_image = operator_image;
        this.id = id;
    }



    /**
     * This constructor leaves id null; the null is still written and read back when the object is
     * parcelled.
     */
    public OperatorDataModel(String operatorname, String operator_image) {
        this.operatorname = operatorname;
        this.operator_image = operator_image;
    }


    /**
     * The read order of operatorname, operator_image and id must match writeToParcel.
     */
    protected OperatorDataModel(Parcel in) {
        operatorname = in.readString();
        operator_image = in.readString();
        id = in.readString();
    }

    public static final Creator<OperatorDataModel> CREATOR = new Creator<OperatorDataModel>() {
        @Override
        public OperatorDataModel createFromParcel(Parcel in) {
            return new OperatorDataModel(in);
        }

        @Override
        public OperatorDataModel[] newArray(int size) {
            return new OperatorDataModel[size];
        }
    };

    public String getName() {
        return operatorname;
    }

    public void setName(String name) {
        this.operatorname = name;
    }

    public String getImage() {
        return operator_image;
    }

    public void setImage(String image) {
        this.operator_image = image;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(operatorname);
        dest.writeString(operator_image);
        dest.writeString(id);
    }
}
