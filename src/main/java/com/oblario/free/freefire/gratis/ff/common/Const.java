/*
 * Holds the database file name shared by the asset copy and its destination.
 */
package com.oblario.free.freefire.gratis.ff.common;

public class Const {

    public static final String FILE_NAME_DATABASE = "minecraftguide.db";

}
