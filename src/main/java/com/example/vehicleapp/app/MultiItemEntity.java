/*
 * Declares a single method through which an object reports its integer item type.
 */
package com.example.vehicleapp.app;

public interface MultiItemEntity {
    int getItemType();
}
