/*
 * Holds one donor's details as plain strings for DonerAdapter to show in a list row. Any field may
 * be null, and the adapter substitutes fallback text for it. Age is kept as text, not as a number.
 */
package com.prirador.naim_t;

public class DonerModel {

    private String id;
    private String name;
    private String number;
    private String blood_group;
    private String age;
    private String address;
    private String doner_image;
    private String lastDonationTime;

    // Constructor
    public DonerModel(String id, String name, String number, String blood_group, String age, String address, String doner_image, String lastDonationTime) {
        this.id = id;
        this.name = name;
        this.number = number;
        this.blood_group = blood_group;
        this.age = age;
        this.address = address;
        this.doner_image = doner_image;
        this.lastDonationTime = lastDonationTime;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getBlood_group() {
        return blood_group;
    }

    public String getAge() {
        return age;
    }

    public String getAddress() {
        return address;
    }

    public String getDoner_image() {
        return doner_image;
    }

    // getter for lastDonationTime
    public String getLastDonationTime() {
        return lastDonationTime;
    }

    /**
     * This is the only setter, so the last donation time can change after construction while every
     * other field stays fixed.
     */
    public void setLastDonationTime(String lastDonationTime) {
        this.lastDonationTime = lastDonationTime;
    }
}
