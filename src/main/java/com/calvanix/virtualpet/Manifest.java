package com.calvanix.virtualpet;

/** A class  of constant that are used to reference values  defined in
 *  the Android Manifest file.
 */
public  final  class  Manifest  {
    /** This interface is used to reference permission values  contained
     *  in the Android Manifest file for this project.
     */
    public  static  final  class  permission  {
        public  static  final  String C2D_MESSAGE =  "com.calvanix.virtualpet.permission.C2D_MESSAGE";

    }
}
