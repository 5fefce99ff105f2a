/*
 * Collects shared integer codes, a service name and a temporary-data path in one package-private
 * interface, readable unqualified by classes in the package that implement it.
 */
package com.baidu.location;

import android.os.Environment;

/**
 * Fields here are implicitly public static final; the ints and the service name are compile-time
 * constants inlined into callers, so changing one means recompiling those callers.
 */
interface LocationConstants {
  static final int CONST_41 = 41;
  static final int CONST_81 = 81;
  static final int CONST_56 = 56;
  static final int CONST_111 = 111;
  static final int CONST_208 = 208;
  static final int CONST_54 = 54;
  static final int CONST_202 = 202;
  static final int CONST_55 = 55;
  static final int CONST_92 = 92;
  static final int CONST_51 = 51;
  static final int CONST_204 = 204;
  static final int CONST_53 = 53;
  static final int CONST_0 = 0;
  /**
   * Holds the same value as CONST_1, so a switch using both as case labels would not compile.
   */
  static final int CONST_1_ALT = 1;
  static final int CONST_13 = 13;
  static final int CONST_42 = 42;
  static final int CONST_12000 = 12000;
  static final int CONST_52 = 52;
  static final int CONST_22 = 22;
  static final int CONST_65 = 65;
  static final int CONST_43 = 43;
  static final int CONST_12 = 12;
  static final int CONST_24 = 24;
  static final int CONST_110 = 110;
  static final int CONST_31 = 31;
  static final int CONST_63 = 63;
  static final int CONST_201 = 201;
  static final int CONST_207 = 207;
  static final int CONST_206 = 206;
  static final int CONST_21 = 21;
  static final int CONST_3 = 3;
  static final int CONST_203 = 203;
  static final int CONST_1 = 1;
  static final int CONST_101 = 101;
  static final int CONST_61 = 61;
  static final int CONST_57 = 57;
  static final int CONST_64 = 64;
  static final int CONST_28 = 28;
  static final int CONST_2048 = 2048;
  static final int CONST_23 = 23;
  static final int CONST_205 = 205;
  static final int CONST_27 = 27;
  static final int CONST_11 = 11;
  static final int CONST_15 = 15;
  static final int CONST_25 = 25;
  static final int CONST_4 = 4;
  static final int CONST_26 = 26;
  static final int CONST_62 = 62;
  static final int CONST_91 = 91;
  static final int CONST_71 = 71;
  static final int CONST_2 = 2;
  static final int CONST_14 = 14;
  
  static final String SERVICE_NAME = "baidu_location_service";
  
  /**
   * Not a compile-time constant, so it is computed once, when the interface is initialized on
   * first read of this field, from the external storage path plus "/baidu/tempdata".
   */
  static final String TEMP_DATA_PATH = Environment.getExternalStorageDirectory().getPath() + "/baidu/tempdata";
}
