/*
 * Holds an integer result code and a text field, each with a plain getter and setter and no other
 * logic.
 */
package com.example.vehicleapp.bean;

public class DeleteCar {

    private int code;
    private String desribe;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesribe() {
        return desribe;
    }

    public void setDesribe(String desribe) {
        this.desribe = desribe;
    }
}
