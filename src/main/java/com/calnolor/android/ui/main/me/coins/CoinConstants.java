/*
 * Holds ten fixed identifier strings in UUID form as public constants, with no other state or
 * behaviour.
 */
package com.calnolor.android.ui.main.me.coins;

public class CoinConstants {

    /**
     * Each value is a compile-time String constant, so Java copies it into any class that reads
     * it; a changed value only takes effect there once that class is recompiled.
     */
    public static final String uuidOne = "a9d4c0e9-092d-4e0e-9851-e148029467fd";
    public static final String uuidTwo = "bc55b221-319b-451d-a85b-1bdd8b14f562";
    public static final String uuidThree = "d10772c6-7532-4823-bcf8-b0379a61e7b8";
    public static final String uuidFour = "15abd7b7-ea64-4185-a996-d931e645c2f6";
    public static final String uuidFive = "3fdcfa09-ea8a-4f05-ba0a-f0ce59b7cc07";
    public static final String uuidSix = "10adad04-b497-40a7-a5d6-1c3e71fc5031";
    public static final String uuidSeven = "9a4c8afc-6b0e-4499-9978-eb819a9dcc79";
    public static final String uuidEight = "9779fba0-c959-4074-9407-bb66ddf8a518";
    public static final String uuidNine ="70ec1bb6-684e-46ee-9585-32b089411373" ;
    public static final String uuidTen = "6d654199-6463-4e43-b07f-16ce4381680c";
    
}
