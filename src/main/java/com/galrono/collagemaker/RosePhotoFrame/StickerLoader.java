/*
 * Two kinds of static helpers: one scans a single folder for image files, and the others fill a
 * list with fixed sets of sticker drawable ids. scanImages appends matching paths to the shared
 * static imagePaths list and does not return them. Each load method appends its drawable ids, in a
 * fixed order, to Collage_Activity.q. None of the helpers clear anything first, so the results of
 * several calls accumulate.
 */
package com.galrono.collagemaker.RosePhotoFrame;

import com.galrono.collagemaker.RosePhotoFrame.activity.Collage_Activity;

import java.io.File;
import java.util.ArrayList;

public class StickerLoader
{

    /**
     * Shared by every caller and only ever appended to here. Scanning the same folder twice lists
     * each match twice.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Not recursive: only the direct children of root are checked, visited from the last array
     * index down to the first. The order of listFiles itself is unspecified. The method returns
     * null; results are found only in imagePaths.
     */
    public static ArrayList<String> scanImages(File root) {
        File[] subFiles = root.listFiles();

        // listFiles gives null when root is not a directory or cannot be read. In that case
        // nothing is added.
        if (subFiles != null) {
            for (int y = subFiles.length - 1; y >= 0; y--) {
                String fileName = subFiles[y].toString();
                File file = new File(fileName);
                // Collect image files larger than 1 KB
                if (file.length() > 1024
                        && (file.toString().contains(".jpg")
                        || file.toString().contains(".png")
                        || file.toString().contains(".jpeg") || file
                        .toString().contains(".gif"))) {
                    imagePaths.add(fileName);
                }
            }

        } else {
            System.out.println("Empty Folder");
        }

        return null;

    }

    /**
     * Appends 9 drawable ids. Calling several load methods in a row combines their ids.
     */
    public static void loadHeartStickers()
    {
        Collage_Activity.q.add(R.drawable.components_hearts_001);
        Collage_Activity.q.add(R.drawable.components_hearts_002);
        Collage_Activity.q.add(R.drawable.components_hearts_003);
        Collage_Activity.q.add(R.drawable.components_hearts_004);
        Collage_Activity.q.add(R.drawable.components_hearts_005);
        Collage_Activity.q.add(R.drawable.components_hearts_006);
        Collage_Activity.q.add(R.drawable.components_hearts_007);
        Collage_Activity.q.add(R.drawable.components_hearts_008);
        Collage_Activity.q.add(R.drawable.components_hearts_009);
    }
    public static void loadEmojiStickers() {
        Collage_Activity.q.add(R.drawable.dokuyi_micoemo_001);
        Collage_Activity.q.add(R.drawable.dokuyi_micoemo_002);
        Collage_Activity.q.add(R.drawable.dokuyi_micoemo_003);
        Collage_Activity.q.add(R.drawable.dokuyi_micoemo_004);
        Collage_Activity.q.add(R.drawable.dokuyi_micoemo_005);
        Collage_Activity.q.add(R.drawable.dokuyi_micoemo_006);
        Collage_Activity.q.add(R.drawable.dokuyi_micoemo_007);
        Collage_Activity.q.add(R.drawable.dokuyi_micoemo_008);
        Collage_Activity.q.add(R.drawable.dokuyi_micoemo_009);
    }
    /**
     * Appends 10 drawable ids.
     */
    public static void loadComicStickers()
    {
        Collage_Activity.q.add(R.drawable.comic_19);
        Collage_Activity.q.add(R.drawable.comic_20);
        Collage_Activity.q.add(R.drawable.comic_21);
        Collage_Activity.q.add(R.drawable.comic_22);
        Collage_Activity.q.add(R.drawable.comic_23);
        Collage_Activity.q.add(R.drawable.comic_24);
        Collage_Activity.q.add(R.drawable.comic_25);
        Collage_Activity.q.add(R.drawable.comic_26);
        Collage_Activity.q.add(R.drawable.comic_27);
        Collage_Activity.q.add(R.drawable.comic_28);
    }
    public static void loadBeeyaaStickers()
    {
        Collage_Activity.q.add(R.drawable.dokuyi_beeyaa_001);
        Collage_Activity.q.add(R.drawable.dokuyi_beeyaa_002);
        Collage_Activity.q.add(R.drawable.dokuyi_beeyaa_003);
        Collage_Activity.q.add(R.drawable.dokuyi_beeyaa_004);
        Collage_Activity.q.add(R.drawable.dokuyi_beeyaa_005);
        Collage_Activity.q.add(R.drawable.dokuyi_beeyaa_006);
        Collage_Activity.q.add(R.drawable.dokuyi_beeyaa_007);
        Collage_Activity.q.add(R.drawable.dokuyi_beeyaa_008);
        Collage_Activity.q.add(R.drawable.dokuyi_beeyaa_009);
    }
    /**
     * Appends 10 drawable ids.
     */
    public static void loadFruitStickers()
    {
        Collage_Activity.q.add(R.drawable.fruit1);
        Collage_Activity.q.add(R.drawable.fruit2);
        Collage_Activity.q.add(R.drawable.fruit3);
        Collage_Activity.q.add(R.drawable.fruit4);
        Collage_Activity.q.add(R.drawable.fruit5);
        Collage_Activity.q.add(R.drawable.fruit6);
        Collage_Activity.q.add(R.drawable.fruit7);
        Collage_Activity.q.add(R.drawable.fruit8);
        Collage_Activity.q.add(R.drawable.fruit9);
        Collage_Activity.q.add(R.drawable.fruit10);
    }
    /**
     * Appends 8 drawable ids; the drawable numbering skips 29.
     */
    public static void loadMonsterStickers()
    {
        Collage_Activity.q.add(R.drawable.monster_28);
        Collage_Activity.q.add(R.drawable.monster_30);
        Collage_Activity.q.add(R.drawable.monster_31);
        Collage_Activity.q.add(R.drawable.monster_32);
        Collage_Activity.q.add(R.drawable.monster_33);
        Collage_Activity.q.add(R.drawable.monster_34);
        Collage_Activity.q.add(R.drawable.monster_35);
        Collage_Activity.q.add(R.drawable.monster_36);
    }
}
