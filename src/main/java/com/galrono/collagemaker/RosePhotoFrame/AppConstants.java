/*
 * Holds app-wide values kept in public static fields: the display name, which CreationAdapter puts
 * into its share text, and an ordered list of font file names. The fields are not final, so any
 * code can reassign or change them while the app runs.
 */
package com.galrono.collagemaker.RosePhotoFrame;

public class AppConstants {
    public  static String appName ="Rose photo frame";
    /**
     * 23 names in a fixed order. A consumer that picks a font by list position depends on this
     * order, so inserting or removing an entry shifts every later index.
     */
    public static String[] fontFiles =
            {
                    "stylishfo1.ttf",
                    "stylishfo2.ttf",
                    "stylishfo3.ttf",
                    "stylishfo4.ttf",
                    "stylishfo5.ttf",
                    "stylishfo6.ttf",
                    "stylishfo7.ttf",
                    "stylishfo8.ttf",
                    "stylishfo9.ttf",
                    "stylishfo10.ttf",
                    "stylishfo11.ttf",
                    "stylishfo12.ttf",
                    "stylishfo13.ttf",
                    "stylishfo14.ttf",
                    "stylishfo15.ttf",
                    "stylishfo16.ttf",
                    "stylishfo17.ttf",
                    "stylishfo20.ttf",
                    "stylishfo21.ttf",
                    "stylishfo22.ttf",
                    "stylishfo23.ttf",
                    "stylishfo24.ttf",
                    "stylishfo25.ttf",
            };
}
