/*
 * Holds static lookup tables for Wei units: one maps a unit ID to the texture resource names for
 * that ID, and the other two build, for each level, an ordered list of WeiWaveInfo rows.
 * getSendWeis reads the static GameConfig.mSelectDifficulty on every call and hands the whole call
 * to getSendHardWeis when it is 1; otherwise it uses its own table. Both wave methods turn a
 * battle and checkpoint pair into one index from 0 to 63 and switch on it. Every number placed in
 * a wave row's int array has a case in getWeiTextureID, so the texture names for any row can be
 * looked up there.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei;

import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;

import java.util.ArrayList;

/**
 * 该类为魏兵出兵配置的数据表;
 ***/
public final class WeiWaveConfigs {
    /**
     * 根据 魏兵的ID 
     * 返回其Texture资源ID的数据; 未知ID返回null;
     ***/
    public static String[] getWeiTextureID(int weiSoliderID) {
        // Stays null for any ID without a case below, such as 4, 5, 7 or a negative number, and
        // that null is what the method returns; callers must check for it before reading the
        // array.
        String[] texID = null;
        // Grouped case labels fall through to one shared assignment and every branch ends with
        // break, so one array is built per matching call; each call creates a new array, so a
        // caller that edits it leaves later results unchanged.
        switch (weiSoliderID) {
        // IDs 0, 1 and 2 give the same one-name array as IDs 3 and 6 below; the three groups are
        // written apart but hold equal contents, so editing the name in one branch does not change
        // the others.
        case 0:
        case 1:
        case 2:
            texID = new String[] { "WEIFantry", };
            break;
        case 3:
            texID = new String[] { "WEIFantry", };
            break;
        case 6:
            texID = new String[] { "WEIFantry", };
            break;
        // ID 10 is the only ID that yields the LV1Wei_heavyArmor name; IDs 13 to 15 yield the LV2
        // name and 16 to 17 the LV3 name, each as a one-entry array.
        case 10:
            texID = new String[] { "LV1Wei_heavyArmor", };
            break;
        case 13:
        case 14:
        case 15:
            texID = new String[] { "LV2Wei_heavyArmor", };
            break;
        case 16:
        case 17:
            texID = new String[] { "LV3Wei_heavyArmor", };
            break;
        case 20:
            // ID 20 gets one name; ID 23 gets that same name plus
            // LV3Wei_Assassin_AttackLV2-escape_stay, making it the only ID in the 20s with a
            // two-entry array, while 26 to 29 get just that second name.
            texID = new String[] { "LV1Wei_Assassin_AttackLV2-attack_dead_walk", };
            break;
        case 23:
            texID = new String[] { "LV1Wei_Assassin_AttackLV2-attack_dead_walk",
                    "LV3Wei_Assassin_AttackLV2-escape_stay", };
            break;
        case 26:
        case 27:
        case 28:
        case 29:
            texID = new String[] { "LV3Wei_Assassin_AttackLV2-escape_stay", };
            break;
        // IDs 30 to 32, 33 and 36 all return two entries whose second entry is the same
        // LV123Wei_Knight_Stay name; only the first entry changes, from the LV1 name here to the
        // LV2 and LV3 names below.
        case 30:
        case 31:
        case 32:
            texID = new String[] { "LV1Wei_Knight_exceptStay", "LV123Wei_Knight_Stay", };
            break;
        case 33:
            texID = new String[] { "LV2Wei_Knight_exceptStay", "LV123Wei_Knight_Stay", };
            break;
        case 36:
            texID = new String[] { "LV3Wei_Knight_exceptStay", "LV123Wei_Knight_Stay", };
            break;
        // IDs 40, 43 and 46 map to identical one-name arrays, so this lookup alone cannot tell the
        // three apart.
        case 40:
        case 43:
        case 46:
            texID = new String[] { "wei_Tank", };
            break;
        // The eight IDs 1000 to 1007 share a four-entry array, the longest returned here; in the
        // wave tables, getSendWeis uses only 1000 to 1003 and getSendHardWeis only 1004 to 1007,
        // each ID in exactly two levels.
        case 1000:
        case 1001:
        case 1002:
        case 1003:
        case 1004:
        case 1005:
        case 1006:
        case 1007:
            texID = new String[] { "WeiWarrior_Attack", "WeiWarrior_Dead", "WeiWarrior_stay", "WeiWarrior_Walk", };
            break;
        // IDs 2000 to 2007 share a three-entry array; as with the 1000 group, the normal table
        // places 2000 to 2003 and the hard table 2004 to 2007, each in exactly two levels.
        case 2000:
        case 2001:
        case 2002:
        case 2003:
        case 2004:
        case 2005:
        case 2006:
        case 2007:
            texID = new String[] { "WeiWenguan_Attack", "WeiWenguan_dead_move", "WeiWenguan_stay", };
            break;
        }
        // Returns an array of one to four names, or the null set before the switch when the ID
        // matched none of the cases.
        return texID;
    }

    /**
     * 魏兵的出兵配置; 难度为1时使用困难配置;
     ****/
    public static ArrayList<WeiWaveInfo> getSendWeis(int battleIndex, int checkpointIndex) {
        // Only the exact value 1 selects the hard table; 0, 2 or any other value falls through to
        // the table below. The check runs on every call, so changing mSelectDifficulty between
        // calls changes which table the next call reads.
        if (GameConfig.mSelectDifficulty == 1) {
            return getSendHardWeis(battleIndex, checkpointIndex);
        }
        // A new list and new WeiWaveInfo objects are built on each call, so a caller may add,
        // remove or reorder rows without affecting what later calls return.
        ArrayList<WeiWaveInfo> waves = new ArrayList<WeiWaveInfo>();
        // Folds the pair into one index with eight checkpoints per battle, both counted from 1:
        // battle 3, checkpoint 5 gives (3-1)*8+(5-1) = 20. Neither input is range-checked, so
        // battle 1 checkpoint 9 also gives 8, the same index as battle 2 checkpoint 1.
        int chapter = (battleIndex - 1) * 8 + (checkpointIndex - 1);
        // Cases 0 to 63 cover battles 1 to 8 with checkpoints 1 to 8; an index outside that range,
        // such as -1 from battle 1 checkpoint 0, matches no case and the method returns an empty
        // list rather than null.
        switch (chapter) {
        // Index 0, reached only by battle 1 checkpoint 1. It has two rows, the fewest of any level
        // in either table, and both pass 2 as the fifth argument, while every row in cases 1 to 22
        // passes 1.
        case 0:// 第1关
            // Each add appends one row, so list order is source order: position 0 is this ID 0 row
            // and position 1 the ID 1 row after it.
            waves.add(new WeiWaveInfo(12, new int[] { 0 }, 12, 1200, 2));
            waves.add(new WeiWaveInfo(12, new int[] { 1 }, 12, 2000, 2));
            break;
        // Index 1 (battle 1, checkpoint 2): five rows in the ID order 0, 1, 2, 1, 0, all IDs that
        // return the same texture array from getWeiTextureID.
        case 1:// 第2关
            waves.add(new WeiWaveInfo(12, new int[] { 0 }, 12, 500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 1 }, 10, 1000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 2 }, 10, 1200, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 1 }, 10, 1000, 1));
            waves.add(new WeiWaveInfo(10, new int[] { 0 }, 10, 500, 1));
            break;
        // Index 2: six rows alternating ID 10 with IDs 1 and 2; the first row is the only one here
        // whose first and third arguments are 13, while the rest pass 12 with 11 or 12.
        case 2:// 第3关
            waves.add(new WeiWaveInfo(13, new int[] { 10 }, 13, 1200, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 1 }, 11, 1200, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 12, 1200, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 2 }, 11, 1200, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 12, 1200, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 1 }, 11, 1200, 1));
            break;
        // Index 3 (battle 1, checkpoint 4): seven rows; the fourth brings in ID 1000, the first
        // level where a 1000-series ID appears in this table, and its third argument of 23 is the
        // largest third argument in getSendWeis.
        case 3:// 第4关
            waves.add(new WeiWaveInfo(14, new int[] { 10 }, 14, 700, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 12, 1200, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 1000 }, 23, 3500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 0 }, 11, 1200, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 1 }, 11, 1200, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 2 }, 11, 1200, 1));
            break;
        // Index 4: six rows; ID 30 first appears in this table here, on the third row, between two
        // ID 10 rows.
        case 4:// 第5关
            waves.add(new WeiWaveInfo(13, new int[] { 1 }, 13, 1200, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 12, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 15, 1800, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 2 }, 10, 1200, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 1 }, 10, 1200, 1));
            break;
        // Index 5: six rows where both ID 30 rows pass 15 as first and third arguments, unlike the
        // ID 10 rows around them, which pass 13 or 12.
        case 5:// 第6关
            waves.add(new WeiWaveInfo(13, new int[] { 10 }, 13, 1500, 1));
            waves.add(new WeiWaveInfo(13, new int[] { 10 }, 13, 2000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 30 }, 15, 1500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 30 }, 15, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 2 }, 12, 1200, 1));
            break;
        // Index 6 (battle 1, checkpoint 7): seven rows alternating IDs 10 and 30 three times
        // before a closing ID 1 row.
        case 6:// 第7关
            waves.add(new WeiWaveInfo(13, new int[] { 10 }, 13, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 15, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 15, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 12, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 15, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 1 }, 11, 1200, 1));
            break;
        // Index 7, the last checkpoint of battle 1: seven rows mixing IDs 30, 31 and 32 with an ID
        // 1000 row in fourth place, the second and last level of this table that uses 1000.
        case 7:// 第8关
            waves.add(new WeiWaveInfo(14, new int[] { 31 }, 14, 800, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 12, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 1000 }, 18, 3500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 32 }, 15, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 12, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 12, 2000, 1));
            break;
        // Index 8, the first checkpoint of battle 2, since (2-1)*8+(1-1) = 8: the first level to
        // use ID 20, sent in three rows whose fourth arguments rise 300, 700, 1000.
        case 8:// 第9关
            waves.add(new WeiWaveInfo(12, new int[] { 20 }, 13, 300, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 20 }, 12, 700, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 20 }, 12, 1000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 0 }, 10, 1200, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 1 }, 10, 1200, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 2 }, 10, 1200, 1));
            break;
        // Index 9: six rows; the last uses ID 23, which getWeiTextureID maps to two texture names
        // rather than one.
        case 9:// 第10关
            waves.add(new WeiWaveInfo(10, new int[] { 10 }, 13, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 20 }, 12, 700, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 20 }, 12, 1000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 23 }, 12, 700, 1));
            break;
        // Index 10, reached for example by battle 2 checkpoint 3: six rows with IDs 10, 20, 30,
        // 20, 10 and 2 in that order.
        case 10:// 第11关
            waves.add(new WeiWaveInfo(10, new int[] { 10 }, 13, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 20 }, 10, 700, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 12, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 20 }, 10, 1000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 2 }, 10, 1200, 1));
            break;
        // Index 11: seven rows; the fourth is the first use of ID 2000 in this table and the only
        // row in this level whose first argument drops to 10.
        case 11:// 第12关
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 13, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 1 }, 10, 1200, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 20 }, 12, 1000, 1));
            waves.add(new WeiWaveInfo(10, new int[] { 2000 }, 15, 2500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 15, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 31 }, 15, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 23 }, 12, 1200, 1));
            break;
        // Index 12: six rows using only IDs 6, 3 and 2; rows four and six carry the same arguments
        // yet are added as two separate objects.
        case 12:// 第13关
            waves.add(new WeiWaveInfo(10, new int[] { 6 }, 12, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 3 }, 11, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 2 }, 10, 1200, 1));
            waves.add(new WeiWaveInfo(10, new int[] { 3 }, 11, 2500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 2 }, 10, 1200, 1));
            waves.add(new WeiWaveInfo(10, new int[] { 3 }, 11, 2500, 1));
            break;
        // Index 13: six rows with IDs 10, 3, 10, 3, 6 and 30; the fourth argument is 2500 in rows
        // three to five and 1500 in the first two and the last.
        case 13:// 第14关
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 13, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 3 }, 10, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 12, 2500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 3 }, 10, 2500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 6 }, 10, 2500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 12, 1500, 1));
            break;
        // Index 14: six rows alternating ID 30 with IDs 6 and 3; its first three rows also open
        // case 14 of getSendHardWeis with the same arguments, but each table writes its own copy,
        // so an edit here does not reach the other.
        case 14:// 第15关
            waves.add(new WeiWaveInfo(10, new int[] { 6 }, 13, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 13, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 3 }, 12, 2500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 13, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 3 }, 12, 2500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 12, 2000, 1));
            break;
        // Index 15 (battle 2, checkpoint 8): seven rows; the fourth uses ID 2000 again, its second
        // and last level in this table, now with third argument 17; the first three rows also open
        // hard case 15.
        case 15:// 第16关
            waves.add(new WeiWaveInfo(15, new int[] { 30 }, 15, 1500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 30 }, 15, 2000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 6 }, 12, 1500, 1));
            waves.add(new WeiWaveInfo(10, new int[] { 2000 }, 17, 2500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 3 }, 12, 2500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 6 }, 12, 3000, 1));
            break;
        // Index 16: six rows; its first three equal the first three of case 16 in getSendHardWeis,
        // and rows four to six equal the first three of hard case 17.
        case 16:// 第17关
            waves.add(new WeiWaveInfo(12, new int[] { 3 }, 13, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 12, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 15, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 2 }, 10, 1200, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 15, 2000, 1));
            break;
        // Index 17: six rows alternating IDs 10 and 30; the third argument is 13 only on the first
        // row, then 15 on every ID 30 row and 12 on the later ID 10 rows.
        case 17:// 第18关
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 13, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 15, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 15, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 15, 2000, 1));
            break;
        // Index 18: three ID 10 rows followed by three ID 30 rows, every one with fourth argument
        // 2000; the first three reappear at the start of hard case 20.
        case 18:// 第19关
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 13, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 15, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 15, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 15, 2000, 1));
            break;
        // Index 19: seven rows; the fourth uses ID 1001 with first argument 8, a value that every
        // 1001 and 2001 row in this table passes.
        case 19:// 第20关
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 15, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 15, 2000, 1));
            waves.add(new WeiWaveInfo(8, new int[] { 1001 }, 15, 4000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 15, 2000, 1));
            break;
        // Index 20 (battle 3, checkpoint 5): six rows alternating ID 13 and ID 3; the ID 13 rows
        // pass 15 as first and third arguments while the ID 3 rows pass 12 and 12.
        case 20:// 第21关
            waves.add(new WeiWaveInfo(15, new int[] { 13 }, 15, 2500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 3 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 13 }, 15, 4000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 3 }, 12, 2500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 13 }, 15, 2500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 3 }, 12, 2500, 1));
            break;
        // Index 21: six rows; rows one and three repeat the ID 13 rows of case 20 with fourth
        // arguments 2500 and 4000, with an ID 23 row between them.
        case 21:// 第22关
            waves.add(new WeiWaveInfo(15, new int[] { 13 }, 15, 2500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 23 }, 12, 700, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 13 }, 15, 4000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 23 }, 12, 1200, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 31 }, 12, 2000, 1));
            break;
        // Index 22: six rows; the last row is the first use of ID 33 in this table.
        case 22:// 第23关
            waves.add(new WeiWaveInfo(15, new int[] { 23 }, 15, 1200, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 31 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 13 }, 15, 4000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 33 }, 12, 2000, 1));
            break;
        // Index 23, the last checkpoint of battle 3: eight rows, the most of cases 0 to 61 in this
        // table, and its fifth row is the first here to list three IDs.
        case 23:// 第24关
            waves.add(new WeiWaveInfo(15, new int[] { 23 }, 15, 1200, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 12, 2500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 13 }, 15, 4000, 1));
            waves.add(new WeiWaveInfo(8, new int[] { 1001 }, 15, 4000, 1));
            // The fifth argument of 3 here differs from every earlier row in this table; from case
            // 32 on, rows listing two or three IDs pass 2 or 3. Hard case 23 lists this same
            // three-ID array in its sixth row.
            waves.add(new WeiWaveInfo(10, new int[] { 2, 14, 36 }, 12, 5000, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 23 }, 15, 1200, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 31 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 33 }, 12, 3000, 1));
            break;
        // Index 24: seven rows; rows four and six both use ID 13 with fourth argument 4000 but
        // different first arguments, 12 and 10.
        case 24:// 第25关
            waves.add(new WeiWaveInfo(15, new int[] { 20 }, 15, 1200, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 10 }, 13, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 2 }, 11, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 13 }, 13, 4000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 3 }, 13, 2500, 1));
            waves.add(new WeiWaveInfo(10, new int[] { 13 }, 13, 4000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 6 }, 13, 3000, 1));
            break;
        // Index 25: six rows drawing only on IDs 30, 31 and 32.
        case 25:// 第26关
            waves.add(new WeiWaveInfo(15, new int[] { 31 }, 15, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 31 }, 13, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 31 }, 13, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 32 }, 15, 2500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 13, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 13, 2000, 1));
            break;
        // Index 26: seven rows in which IDs 3 and 23 each appear twice, in rows two and six and
        // rows three and seven.
        case 26:// 第27关
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 15, 2500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 3 }, 12, 2500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 23 }, 13, 1200, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 32 }, 15, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 13 }, 13, 4000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 3 }, 12, 2500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 23 }, 13, 1200, 1));
            break;
        // Index 27: seven rows; the fourth brings in ID 2001, and ID 13 fills rows two, five and
        // six, each with fourth argument 4000.
        case 27:// 第28关
            waves.add(new WeiWaveInfo(12, new int[] { 31 }, 15, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 13 }, 15, 4000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 15, 2000, 1));
            waves.add(new WeiWaveInfo(8, new int[] { 2001 }, 15, 3000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 13 }, 15, 4000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 13 }, 15, 4000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 32 }, 15, 3500, 1));
            break;
        // Index 28: six rows; the first two equal the first two rows of case 15, both ID 30 with
        // first and third arguments of 15.
        case 28:// 第29关
            waves.add(new WeiWaveInfo(15, new int[] { 30 }, 15, 1500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 30 }, 15, 2000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 6 }, 13, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 32 }, 12, 3000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 3 }, 12, 2500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 32 }, 15, 2500, 1));
            break;
        // Index 29: six rows; the first is the first use of ID 26 in this table, and ID 27 follows
        // in row four.
        case 29:// 第30关
            waves.add(new WeiWaveInfo(15, new int[] { 26 }, 15, 1000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 13, 2500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 13 }, 15, 4000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 27 }, 15, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 32 }, 12, 2500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 32 }, 12, 3000, 1));
            break;
        // Index 30: six rows; row five is the first use of ID 40 here, and row four passes 5500,
        // the largest fourth argument of any single-ID row before case 32.
        case 30:// 第31关
            waves.add(new WeiWaveInfo(15, new int[] { 32 }, 15, 2500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 1 }, 10, 1500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 3 }, 13, 3000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 6 }, 12, 5500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 40 }, 15, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 32 }, 15, 3000, 1));
            break;
        // Index 31, the last checkpoint of battle 4: six rows; ID 40 fills three of them, and ID
        // 2001 returns with third argument 22, up from 15 in case 27.
        case 31:// 第32关
            waves.add(new WeiWaveInfo(15, new int[] { 28 }, 16, 1500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 40 }, 15, 1500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 40 }, 17, 2000, 1));
            waves.add(new WeiWaveInfo(8, new int[] { 2001 }, 22, 3000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 32 }, 15, 3000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 40 }, 16, 2000, 1));
            break;
        // Index 32 (battle 5, checkpoint 1): cases 32 to 55 have three rows each, except every
        // fourth case, which adds one row holding a single 1000- or 2000-series ID.
        case 32:// 第33关
            // ID 3 is listed twice in this array; the array is passed exactly as written, and what
            // a repeated entry changes is up to WeiWaveInfo.
            waves.add(new WeiWaveInfo(18, new int[] { 2, 3, 3 }, 15, 4000, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 3, 31 }, 15, 5000, 3));
            waves.add(new WeiWaveInfo(10, new int[] { 2, 3, 3 }, 15, 4000, 3));
            break;
        case 33:// 第34关
            // Index 33: an ID {2, 3, 3} row, a {3, 32} row and another {2, 3, 3} row; unlike case
            // 32 the first row's first argument is 10 rather than 18.
            waves.add(new WeiWaveInfo(10, new int[] { 2, 3, 3 }, 15, 4000, 3));
            waves.add(new WeiWaveInfo(10, new int[] { 3, 32 }, 15, 5200, 3));
            waves.add(new WeiWaveInfo(10, new int[] { 2, 3, 3 }, 15, 4000, 3));
            break;
        case 34:// 第35关
            // Index 34: identical to case 33 except the middle row's first argument is 12 and its
            // fourth argument 5500 instead of 5200.
            waves.add(new WeiWaveInfo(10, new int[] { 2, 3, 3 }, 15, 4000, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 3, 32 }, 15, 5500, 3));
            waves.add(new WeiWaveInfo(10, new int[] { 2, 3, 3 }, 15, 4000, 3));
            break;
        // Index 35: four rows; the second holds ID 1002 with first argument 5, the lowest first
        // argument in getSendWeis, and the last row lists two IDs but passes 2 as the fifth
        // argument.
        case 35:// 第36关
            waves.add(new WeiWaveInfo(10, new int[] { 2, 3, 3 }, 15, 4000, 3));
            waves.add(new WeiWaveInfo(5, new int[] { 1002 }, 15, 5000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 3, 36 }, 15, 6000, 3));
            waves.add(new WeiWaveInfo(10, new int[] { 2, 6 }, 15, 4000, 2));
            break;
        // Index 36: three rows over IDs 2, 6 and 36; here the {2, 6} rows pass 3 as the fifth
        // argument, while the last row of case 35 paired the same IDs with 2.
        case 36:// 第37关
            waves.add(new WeiWaveInfo(18, new int[] { 2, 6 }, 15, 4000, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 6, 36 }, 15, 6200, 3));
            waves.add(new WeiWaveInfo(10, new int[] { 2, 6 }, 15, 4000, 3));
            break;
        // Index 37: the same shape as case 36 with ID 3 replacing ID 2, and fourth arguments
        // raised to 4300 and 6500.
        case 37:// 第38关
            waves.add(new WeiWaveInfo(18, new int[] { 3, 6 }, 15, 4300, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 6, 36 }, 15, 6500, 3));
            waves.add(new WeiWaveInfo(10, new int[] { 3, 6 }, 15, 4300, 3));
            break;
        // Index 38: three rows; the last pairs ID 40 with ID 6, a row that reappears unchanged in
        // hard cases 33 and 36, and the middle row's fourth argument rises to 7000.
        case 38:// 第39关
            waves.add(new WeiWaveInfo(18, new int[] { 3, 6 }, 15, 4500, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 6, 36 }, 15, 7000, 3));
            waves.add(new WeiWaveInfo(10, new int[] { 40, 6 }, 15, 4500, 3));
            break;
        // Index 39, the last checkpoint of battle 5: four rows; ID 1002 returns second with the
        // same arguments as in case 35, and the third row's 7500 is the largest fourth argument in
        // this table.
        case 39:// 第40关
            waves.add(new WeiWaveInfo(18, new int[] { 3, 6 }, 15, 4500, 3));
            waves.add(new WeiWaveInfo(5, new int[] { 1002 }, 15, 5000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 6, 36 }, 15, 7500, 3));
            waves.add(new WeiWaveInfo(10, new int[] { 43, 6 }, 15, 5000, 2));
            break;
        // Index 40 (battle 6, checkpoint 1): three rows; cases 40 to 47 all open with a row
        // passing 2 as the fifth argument, starting here with ID 13.
        case 40:// 第41关
            waves.add(new WeiWaveInfo(15, new int[] { 13 }, 15, 4000, 2));
            waves.add(new WeiWaveInfo(15, new int[] { 33, 43 }, 16, 5500, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 33 }, 15, 4800, 3));
            break;
        // Index 41: the first row equals case 40's; the middle row raises its third and fourth
        // arguments to 17 and 5800, and the last row's third argument goes to 16.
        case 41:// 第42关
            waves.add(new WeiWaveInfo(15, new int[] { 13 }, 15, 4000, 2));
            waves.add(new WeiWaveInfo(15, new int[] { 33, 43 }, 17, 5800, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 33 }, 16, 4800, 3));
            break;
        // Index 42: the opening row switches to ID 14, and the next two rows raise their fourth
        // arguments to 6000 and 5000.
        case 42:// 第43关
            waves.add(new WeiWaveInfo(15, new int[] { 14 }, 15, 4000, 2));
            waves.add(new WeiWaveInfo(15, new int[] { 33, 43 }, 17, 6000, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 33 }, 16, 5000, 3));
            break;
        // Index 43: four rows; ID 2002 is inserted second with third argument 20, and the two-ID
        // row swaps ID 43 for 46.
        case 43:// 第44关
            waves.add(new WeiWaveInfo(15, new int[] { 15 }, 15, 4500, 2));
            waves.add(new WeiWaveInfo(15, new int[] { 2002 }, 20, 3500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 33, 46 }, 17, 6300, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 33 }, 16, 5300, 3));
            break;
        // Index 44: three rows with the opening ID now 16 and its fourth argument 5500.
        case 44:// 第45关
            waves.add(new WeiWaveInfo(15, new int[] { 16 }, 15, 5500, 2));
            waves.add(new WeiWaveInfo(15, new int[] { 33, 46 }, 17, 6500, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 33 }, 16, 5500, 3));
            break;
        // Index 45: the opening row lists two IDs, 10 and 16, yet keeps fifth argument 2, as do
        // the opening rows of cases 46 and 47.
        case 45:// 第46关
            waves.add(new WeiWaveInfo(15, new int[] { 10, 16 }, 15, 5500, 2));
            waves.add(new WeiWaveInfo(15, new int[] { 33, 46 }, 17, 6800, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 33 }, 16, 5800, 3));
            break;
        // Index 46: like case 45 with ID 13 replacing 10 in the opening pair, and the later fourth
        // arguments at 7000 and 6000.
        case 46:// 第47关
            waves.add(new WeiWaveInfo(15, new int[] { 13, 16 }, 15, 5500, 2));
            waves.add(new WeiWaveInfo(15, new int[] { 33, 46 }, 17, 7000, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 33 }, 16, 6000, 3));
            break;
        // Index 47, the last checkpoint of battle 6: four rows; ID 2002 comes back second with
        // third argument 21, one more than in case 43.
        case 47:// 第48关
            waves.add(new WeiWaveInfo(15, new int[] { 33, 16 }, 16, 5500, 2));
            waves.add(new WeiWaveInfo(15, new int[] { 2002 }, 21, 3500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 33, 46 }, 17, 7300, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 33 }, 16, 6300, 3));
            break;
        // Index 48 (battle 7, checkpoint 1): three rows identical, argument for argument, to case
        // 50; each case builds its own objects, so editing one does not change the other.
        case 48:// 第49关
            waves.add(new WeiWaveInfo(14, new int[] { 27 }, 15, 4000, 3));
            // ID 40 appears twice around ID 27 in this three-entry array; the repeat is passed as
            // written, and its effect is left to WeiWaveInfo.
            waves.add(new WeiWaveInfo(15, new int[] { 40, 27, 40 }, 15, 5000, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 29 }, 15, 4000, 3));
            break;
        // Index 49: as case 48, except the last row uses ID 40 with fifth argument 2 instead of ID
        // 29 with 3.
        case 49:// 第50关
            waves.add(new WeiWaveInfo(14, new int[] { 27 }, 15, 4000, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 40, 27, 40 }, 15, 5000, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 40 }, 15, 4000, 2));
            break;
        // Index 50: a row-for-row copy of case 48.
        case 50:// 第51关
            waves.add(new WeiWaveInfo(14, new int[] { 27 }, 15, 4000, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 40, 27, 40 }, 15, 5000, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 29 }, 15, 4000, 3));
            break;
        // Index 51: four rows; ID 1003 is second with first and third arguments of 13, and the
        // three-ID row has 28 in the middle instead of 27.
        case 51:// 第52关
            waves.add(new WeiWaveInfo(14, new int[] { 27 }, 15, 4000, 3));
            waves.add(new WeiWaveInfo(13, new int[] { 1003 }, 13, 5000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 40, 28, 40 }, 15, 5000, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 40 }, 15, 4000, 2));
            break;
        // Index 52: three rows, all with first argument 15, including the opening ID 27 row that
        // passed 14 in cases 48 to 51.
        case 52:// 第53关
            waves.add(new WeiWaveInfo(15, new int[] { 27 }, 15, 4000, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 40, 29, 40 }, 15, 5000, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 28 }, 15, 4500, 3));
            break;
        // Index 53: three rows; the opening row lists IDs 27 and 29, and the middle array mixes
        // three different IDs, 40, 23 and 43.
        case 53:// 第54关
            waves.add(new WeiWaveInfo(15, new int[] { 27, 29 }, 15, 4300, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 40, 23, 43 }, 15, 5000, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 40 }, 15, 4000, 2));
            break;
        // Index 54: as case 53, except ID 28 replaces 23 in the middle array and that row's fourth
        // argument is 5300.
        case 54:// 第55关
            waves.add(new WeiWaveInfo(15, new int[] { 27, 29 }, 15, 4300, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 40, 28, 43 }, 15, 5300, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 40 }, 15, 4000, 2));
            break;
        // Index 55, the last checkpoint of battle 7: four rows; ID 1003 returns second, now with
        // first and third arguments of 15 instead of the 13 it had in case 51.
        case 55:// 第56关
            waves.add(new WeiWaveInfo(15, new int[] { 28 }, 15, 4500, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 1003 }, 15, 5000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 40, 29, 43 }, 15, 5500, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 40 }, 15, 4000, 2));
            break;
        // Index 56 (battle 8, checkpoint 1): back to single-ID rows with fifth argument 1, which
        // holds through case 63; the first four rows recur unchanged at the start of cases 43 and
        // 56 in getSendHardWeis.
        case 56:// 第57关
            waves.add(new WeiWaveInfo(15, new int[] { 1 }, 15, 1500, 1));
            // A third argument of 8 is the smallest in getSendWeis, and only cases 56 and 57 use
            // it.
            waves.add(new WeiWaveInfo(15, new int[] { 3 }, 8, 3000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 3 }, 8, 3000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 6 }, 10, 5500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 3 }, 8, 3000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 3 }, 8, 3000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 1 }, 8, 1500, 1));
            break;
        // Index 57: seven rows over IDs 10, 13, 14, 15 and 16, all IDs whose getWeiTextureID names
        // contain heavyArmor, opening and closing on ID 10.
        case 57:// 第58关
            waves.add(new WeiWaveInfo(15, new int[] { 10 }, 15, 2000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 13 }, 8, 4000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 14 }, 8, 4000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 16 }, 10, 6000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 15 }, 8, 4000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 14 }, 8, 4000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 10 }, 8, 2000, 1));
            break;
        // Index 58: seven rows over IDs 20, 23, 27, 28 and 29; every row except the first and
        // fourth passes 9 as the third argument.
        case 58:// 第59关
            waves.add(new WeiWaveInfo(15, new int[] { 20 }, 15, 1200, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 23 }, 9, 1500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 23 }, 9, 1500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 29 }, 15, 2000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 28 }, 9, 2000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 27 }, 9, 2000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 20 }, 9, 1200, 1));
            break;
        // Index 59: seven rows; ID 2003 is fourth, the first of the two levels in this table that
        // use it.
        case 59:// 第60关
            waves.add(new WeiWaveInfo(15, new int[] { 3 }, 15, 2500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 13 }, 12, 4000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 23 }, 12, 1200, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 2003 }, 15, 4500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 6 }, 15, 5000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 16 }, 15, 6000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 29 }, 15, 1500, 1));
            break;
        // Index 60: seven rows that climb through IDs 31, 32 and 33 to 36 and then step back down
        // 33, 32, 31; its first three rows also open case 60 of getSendHardWeis.
        case 60:// 第61关
            waves.add(new WeiWaveInfo(15, new int[] { 31 }, 15, 2500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 32 }, 13, 2500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 33 }, 13, 2500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 36 }, 15, 3500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 33 }, 13, 2500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 32 }, 13, 2500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 31 }, 13, 2500, 1));
            break;
        // Index 61: seven rows over IDs 40, 43 and 46 only, every one with third argument 16, in
        // an order symmetric around the single ID 46 row.
        case 61:// 第62关
            waves.add(new WeiWaveInfo(16, new int[] { 40 }, 16, 3000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 43 }, 16, 3500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 43 }, 16, 3500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 46 }, 16, 4000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 43 }, 16, 3500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 43 }, 16, 3500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 40 }, 16, 3000, 1));
            break;
        // Index 62: nine rows, each with a different ID, and every third argument is 16.
        case 62:// 第63关
            waves.add(new WeiWaveInfo(16, new int[] { 15 }, 16, 4000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 27 }, 16, 2000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 43 }, 16, 3500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 33 }, 16, 2500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 6 }, 16, 5500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 16 }, 16, 6000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 29 }, 16, 2000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 36 }, 16, 3500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 46 }, 16, 4000, 1));
            break;
        // Index 63, battle 8 checkpoint 8 and the highest index: nine rows, tying case 62 for the
        // most in this table, ending with ID 2003; ID 33 appears three times.
        case 63:// 第64关
            waves.add(new WeiWaveInfo(16, new int[] { 16 }, 16, 6000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 6 }, 16, 5500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 43 }, 16, 3500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 33 }, 16, 2500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 33 }, 16, 2500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 46 }, 16, 4000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 28 }, 16, 2000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 33 }, 16, 2500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 2003 }, 16, 4500, 1));
            break;
        }
        // Returned even when no case matched, so an out-of-range pair yields zero rows rather than
        // null.
        return waves;
    }

    /**
     * 困难难度时,魏兵的出兵配置;
     *****/
    public static ArrayList<WeiWaveInfo> getSendHardWeis(int battleIndex, int checkpointIndex) {
        // A new list per call, as in getSendWeis; this method does not read mSelectDifficulty, so
        // calling it directly gives the hard rows whatever that setting holds.
        ArrayList<WeiWaveInfo> waves = new ArrayList<WeiWaveInfo>();
        // Same index formula as getSendWeis, so a battle and checkpoint pair selects the same
        // level number in both tables; battle 8, checkpoint 8 gives 7*8+7 = 63. Changing one
        // formula without the other would send equal pairs to different levels.
        int chapter = (battleIndex - 1) * 8 + (checkpointIndex - 1);
        // Cases 0 to 63 again, with any other index returning an empty list; levels here run from
        // four rows (cases 32 to 34 and 36) up to twelve (case 63).
        switch (chapter) {
        // Index 0: eight rows where getSendWeis has two; the first two keep fifth argument 2 as in
        // the normal case 0, and the other six pass 1.
        case 0:// 第1关
            waves.add(new WeiWaveInfo(12, new int[] { 1 }, 10, 2000, 2));
            waves.add(new WeiWaveInfo(12, new int[] { 1 }, 10, 3000, 2));
            waves.add(new WeiWaveInfo(12, new int[] { 2 }, 10, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 1 }, 10, 1200, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 3 }, 8, 3000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 1 }, 8, 1500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 1 }, 8, 1500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 1 }, 8, 1500, 1));
            break;
        // Index 1: the first two rows list two IDs each, 0 and 1 then 1 and 3, with fifth argument
        // 2, and ID 10 fills rows five and eight.
        case 1:// 第2关
            waves.add(new WeiWaveInfo(12, new int[] { 0, 1 }, 10, 2300, 2));
            waves.add(new WeiWaveInfo(12, new int[] { 1, 3 }, 10, 3500, 2));
            waves.add(new WeiWaveInfo(12, new int[] { 1 }, 10, 2300, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 2 }, 10, 2000, 1));
            waves.add(new WeiWaveInfo(10, new int[] { 10 }, 12, 1500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 1 }, 8, 1500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 1 }, 8, 1500, 1));
            waves.add(new WeiWaveInfo(10, new int[] { 10 }, 12, 1500, 1));
            break;
        // Index 2: eight rows; it opens like case 1 with larger fourth arguments, 2500 and 3800
        // against 2300 and 3500, and ends with two identical ID 30 rows.
        case 2:// 第3关
            waves.add(new WeiWaveInfo(12, new int[] { 0, 1 }, 10, 2500, 2));
            waves.add(new WeiWaveInfo(12, new int[] { 1, 3 }, 10, 3800, 2));
            waves.add(new WeiWaveInfo(12, new int[] { 2 }, 10, 2500, 1));
            waves.add(new WeiWaveInfo(10, new int[] { 10 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 2 }, 10, 1200, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 1 }, 10, 1200, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 15, 1800, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 15, 1800, 1));
            break;
        // Index 3: seven rows; rows two to four pass 0 as the first argument, and row two holds ID
        // 1004, the first 1000-series ID in this table.
        case 3:// 第4关
            waves.add(new WeiWaveInfo(12, new int[] { 0, 3 }, 10, 2800, 2));
            // A first argument of 0 appears only in cases 3, 11, 15, 19 and 23 of this table, and
            // getSendWeis never passes 0 there.
            waves.add(new WeiWaveInfo(0, new int[] { 1004 }, 8, 5500, 1));
            waves.add(new WeiWaveInfo(0, new int[] { 1, 3 }, 10, 4000, 2));
            waves.add(new WeiWaveInfo(0, new int[] { 2 }, 10, 2800, 2));
            waves.add(new WeiWaveInfo(10, new int[] { 10 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 15, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 15, 1500, 1));
            break;
        // Index 4: seven rows; the first three list one to three IDs with fifth arguments 2, 3 and
        // 2, and the last four send ID 20 with the arguments of normal case 8's opening three
        // rows, the third then repeated.
        case 4:// 第5关
            waves.add(new WeiWaveInfo(12, new int[] { 1, 3 }, 10, 3000, 2));
            waves.add(new WeiWaveInfo(12, new int[] { 0, 3, 10 }, 10, 4300, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 10, 2800, 2));
            waves.add(new WeiWaveInfo(12, new int[] { 20 }, 13, 300, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 20 }, 12, 700, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 20 }, 12, 1000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 20 }, 12, 1000, 1));
            break;
        // Index 5: seven rows; the three ID 20 rows open the level here, where case 4 put them
        // last, and the closing two ID 10 rows are identical.
        case 5:// 第6关
            waves.add(new WeiWaveInfo(12, new int[] { 20 }, 13, 300, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 20 }, 12, 700, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 20 }, 12, 1000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 1, 3 }, 10, 3000, 2));
            waves.add(new WeiWaveInfo(12, new int[] { 1, 3, 10 }, 10, 4500, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 10, 3000, 2));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 10, 3000, 2));
            break;
        // Index 6: six rows, one fewer than getSendWeis has for the same index; the second row
        // lists three different IDs, 3, 6 and 10.
        case 6:// 第7关
            waves.add(new WeiWaveInfo(12, new int[] { 1, 3 }, 10, 3300, 2));
            waves.add(new WeiWaveInfo(12, new int[] { 3, 6, 10 }, 10, 4800, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 1, 10 }, 10, 3300, 2));
            waves.add(new WeiWaveInfo(10, new int[] { 10 }, 13, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 20 }, 12, 700, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 20 }, 12, 700, 1));
            break;
        // Index 7, the last checkpoint of battle 1: seven rows, with ID 1004 third and first
        // argument 15 rather than the 0 it had in case 3.
        case 7:// 第8关
            waves.add(new WeiWaveInfo(12, new int[] { 1, 3, 10 }, 10, 3500, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 15, 1500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 1004 }, 15, 5500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 3, 10, 13 }, 10, 5000, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 2, 10 }, 10, 3500, 2));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 15, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 15, 2000, 1));
            break;
        // Index 8: seven rows; the three ID 20 rows pass 3 as the fifth argument, rows four to six
        // copy the ID 0, 1 and 2 rows of normal case 8, and row seven repeats the ID 2 row.
        case 8:// 第9关
            waves.add(new WeiWaveInfo(12, new int[] { 20 }, 10, 3800, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 20, 13 }, 10, 5000, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 20 }, 10, 3800, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 0 }, 10, 1200, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 1 }, 10, 1200, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 2 }, 10, 1200, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 2 }, 10, 1200, 1));
            break;
        // Index 9: six rows; the middle of the opening three lists IDs 20, 23 and 6, and its
        // fourth argument of 5300 is larger than the 3300 on either side.
        case 9:// 第10关
            waves.add(new WeiWaveInfo(12, new int[] { 20 }, 10, 3300, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 20, 23, 6 }, 10, 5300, 3));
            waves.add(new WeiWaveInfo(10, new int[] { 20 }, 10, 3300, 3));
            waves.add(new WeiWaveInfo(10, new int[] { 10 }, 13, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 20 }, 12, 700, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 20 }, 12, 700, 1));
            break;
        // Index 10: the opening three rows use the same ID arrays as case 9 with fourth arguments
        // 3500, 5500 and 3500.
        case 10:// 第11关
            waves.add(new WeiWaveInfo(12, new int[] { 20 }, 10, 3500, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 20, 23, 6 }, 10, 5500, 3));
            waves.add(new WeiWaveInfo(10, new int[] { 20 }, 10, 3500, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 12, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 20 }, 10, 1000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 20 }, 10, 1000, 1));
            break;
        // Index 11: seven rows; ID 2004 sits second with first argument 0 and third argument 8,
        // and the last two ID 23 rows are identical.
        case 11:// 第12关
            waves.add(new WeiWaveInfo(12, new int[] { 23 }, 10, 3800, 3));
            waves.add(new WeiWaveInfo(0, new int[] { 2004 }, 8, 5500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 2, 23, 13 }, 10, 5800, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 23, 0 }, 10, 3800, 2));
            waves.add(new WeiWaveInfo(12, new int[] { 31 }, 15, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 23 }, 12, 1200, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 23 }, 12, 1200, 1));
            break;
        // Index 12: seven rows; the first three copy rows four to six of normal case 12, and the
        // same ID 3 row appears a third time as the last row.
        case 12:// 第13关
            waves.add(new WeiWaveInfo(10, new int[] { 3 }, 11, 2500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 2 }, 10, 1200, 1));
            waves.add(new WeiWaveInfo(10, new int[] { 3 }, 11, 2500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 20, 23 }, 10, 4000, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 10, 23, 30 }, 10, 6000, 3));
            waves.add(new WeiWaveInfo(10, new int[] { 23, 1 }, 10, 4000, 3));
            waves.add(new WeiWaveInfo(10, new int[] { 3 }, 11, 2500, 1));
            break;
        // Index 13: seven rows; the first three equal rows three to five of normal case 13, and
        // row six is the first use of ID 26 in this table.
        case 13:// 第14关
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 12, 2500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 3 }, 10, 2500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 6 }, 10, 2500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 20, 23 }, 10, 4300, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 23, 13, 30 }, 10, 6300, 3));
            waves.add(new WeiWaveInfo(10, new int[] { 26, 2 }, 10, 4300, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 3 }, 10, 2500, 1));
            break;
        // Index 14: seven rows; the first three repeat the opening of normal case 14, and the last
        // row repeats its second.
        case 14:// 第15关
            waves.add(new WeiWaveInfo(10, new int[] { 6 }, 13, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 13, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 3 }, 12, 2500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 23 }, 10, 4500, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 23, 31 }, 10, 6500, 3));
            waves.add(new WeiWaveInfo(10, new int[] { 26, 10 }, 10, 4500, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 13, 1500, 1));
            break;
        // Index 15, the last checkpoint of battle 2: eight rows opening with normal case 15's
        // first three, and the ID 6 row in third place recurs as the last row.
        case 15:// 第16关
            waves.add(new WeiWaveInfo(15, new int[] { 30 }, 15, 1500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 30 }, 15, 2000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 6 }, 12, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 1, 23 }, 10, 4800, 3));
            // ID 2004 again, now with fifth argument 2 although its array holds one ID; every
            // other 1000- or 2000-series row in either table passes 1.
            waves.add(new WeiWaveInfo(0, new int[] { 2004 }, 8, 5500, 2));
            waves.add(new WeiWaveInfo(12, new int[] { 26, 31, 36 }, 10, 7000, 3));
            waves.add(new WeiWaveInfo(10, new int[] { 27, 30 }, 10, 4800, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 6 }, 12, 1500, 1));
            break;
        // Index 16: seven rows; the first three equal normal case 16's first three, followed by
        // four rows with ID 30 or {3, 32} that pass 3 as the fifth argument.
        case 16:// 第17关
            waves.add(new WeiWaveInfo(12, new int[] { 3 }, 13, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 12, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 15, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 12, 4800, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 3, 32 }, 12, 7000, 3));
            waves.add(new WeiWaveInfo(10, new int[] { 30 }, 12, 4800, 3));
            waves.add(new WeiWaveInfo(10, new int[] { 30 }, 12, 4800, 3));
            break;
        // Index 17: seven rows; the first three equal rows four to six of normal case 16, and rows
        // four to seven follow case 16's latter half with fourth arguments raised by 200 or 300.
        case 17:// 第18关
            waves.add(new WeiWaveInfo(12, new int[] { 2 }, 10, 1200, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 15, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 12, 5000, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 3, 32 }, 12, 7300, 3));
            waves.add(new WeiWaveInfo(10, new int[] { 30 }, 12, 5000, 3));
            waves.add(new WeiWaveInfo(10, new int[] { 30 }, 12, 5000, 3));
            break;
        // Index 18: seven rows; the first three equal normal case 17's first three, and rows four
        // to seven follow case 17 with fourth arguments 5300, 7500, 5300 and 5300.
        case 18:// 第19关
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 13, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 15, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 12, 5300, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 3, 32 }, 12, 7500, 3));
            waves.add(new WeiWaveInfo(10, new int[] { 30 }, 12, 5300, 3));
            waves.add(new WeiWaveInfo(10, new int[] { 30 }, 12, 5300, 3));
            break;
        // Index 19: eight rows; the opening three equal normal case 19's, and ID 1005 enters fifth
        // with first argument 0 and fourth argument 7000.
        case 19:// 第20关
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 15, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 15, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 32 }, 12, 5500, 3));
            waves.add(new WeiWaveInfo(0, new int[] { 1005 }, 8, 7000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 3, 32 }, 12, 7800, 3));
            // Lists two IDs, 30 and 33, with fifth argument 1; this is the only row in either
            // table that pairs more than one ID with 1.
            waves.add(new WeiWaveInfo(12, new int[] { 30, 33 }, 12, 5500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 12, 2000, 1));
            break;
        // Index 20: seven rows; the first three equal normal case 18's first three, ID 10 rows
        // with fourth argument 2000, and the level closes with one more.
        case 20:// 第21关
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 13, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 33 }, 12, 5800, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 3, 32 }, 12, 8000, 3));
            waves.add(new WeiWaveInfo(10, new int[] { 31, 33 }, 12, 5800, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 12, 2000, 1));
            break;
        // Index 21: seven rows; three rows passing 3 as the fifth argument come first, then four
        // identical ID 30 rows.
        case 21:// 第22关
            waves.add(new WeiWaveInfo(15, new int[] { 33 }, 15, 6000, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 3, 33 }, 12, 8300, 3));
            waves.add(new WeiWaveInfo(10, new int[] { 2, 36 }, 12, 6000, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 15, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 15, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 15, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 15, 2000, 1));
            break;
        // Index 22: seven rows in case 21's layout, with IDs 13 and 33 replacing 2 and 36 in the
        // third row, and an ID 10 row fifth.
        case 22:// 第23关
            waves.add(new WeiWaveInfo(15, new int[] { 33 }, 15, 6300, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 3, 33 }, 12, 8500, 3));
            waves.add(new WeiWaveInfo(10, new int[] { 13, 33 }, 12, 6300, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 15, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 15, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 15, 2000, 1));
            break;
        // Index 23, the last checkpoint of battle 3: eight rows; ID 1005 returns with first
        // argument 0, and row six lists the same {2, 14, 36} array as row five of normal case 23.
        case 23:// 第24关
            waves.add(new WeiWaveInfo(15, new int[] { 13 }, 15, 6500, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 15, 2000, 1));
            waves.add(new WeiWaveInfo(0, new int[] { 1005 }, 15, 7000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 2, 14, 36 }, 15, 9000, 3));
            waves.add(new WeiWaveInfo(10, new int[] { 13, 36 }, 15, 6500, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 15, 2000, 1));
            break;
        // Index 24: seven rows; the first three equal normal case 20's first three, and the two
        // closing ID 10 rows are identical.
        case 24:// 第25关
            waves.add(new WeiWaveInfo(15, new int[] { 13 }, 15, 2500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 3 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 13 }, 15, 4000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 10 }, 15, 5000, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 2, 3, 13 }, 15, 8500, 3));
            waves.add(new WeiWaveInfo(10, new int[] { 10 }, 15, 6000, 3));
            waves.add(new WeiWaveInfo(10, new int[] { 10 }, 15, 6000, 3));
            break;
        // Index 25: seven rows; the first three equal normal case 21's, and the ID 23 row with
        // fourth argument 700 appears again as the last row.
        case 25:// 第26关
            waves.add(new WeiWaveInfo(15, new int[] { 13 }, 15, 2500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 23 }, 12, 700, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 13 }, 15, 4000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 30 }, 15, 5300, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 2, 23, 30 }, 15, 8500, 3));
            waves.add(new WeiWaveInfo(10, new int[] { 13 }, 15, 6300, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 23 }, 12, 700, 1));
            break;
        // Index 26: seven rows; the fifth lists IDs 26, 3 and 6, and an ID 31 row sits third and
        // again last.
        case 26:// 第27关
            waves.add(new WeiWaveInfo(12, new int[] { 23 }, 12, 1200, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 31 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 10, 30 }, 15, 5500, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 26, 3, 6 }, 15, 8700, 3));
            waves.add(new WeiWaveInfo(10, new int[] { 30 }, 15, 6500, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 31 }, 12, 2000, 1));
            break;
        // Index 27: eight rows with ID 2005 fifth and identical ID 23 rows second and last.
        case 27:// 第28关
            waves.add(new WeiWaveInfo(15, new int[] { 30, 10 }, 15, 5800, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 23 }, 15, 1200, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 2005 }, 15, 6500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 26, 10, 40 }, 15, 8700, 3));
            waves.add(new WeiWaveInfo(10, new int[] { 33 }, 15, 6800, 2));
            waves.add(new WeiWaveInfo(15, new int[] { 23 }, 15, 1200, 1));
            break;
        // Index 28: seven rows; ID 13 with fourth argument 4000 fills rows two and seven, and row
        // five passes 9000.
        case 28:// 第29关
            waves.add(new WeiWaveInfo(12, new int[] { 31 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 13 }, 15, 4000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 33 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 1, 10, 30 }, 15, 6000, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 2, 15, 36 }, 15, 9000, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 10, 30 }, 15, 7000, 2));
            waves.add(new WeiWaveInfo(15, new int[] { 13 }, 15, 4000, 1));
            break;
        // Index 29: seven rows; the ID 32 rows third and seventh are identical, and row five
        // repeats case 28's {2, 15, 36} row.
        case 29:// 第30关
            waves.add(new WeiWaveInfo(15, new int[] { 23 }, 15, 1200, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 31 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 32 }, 12, 3000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 2, 10, 30 }, 15, 6300, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 2, 15, 36 }, 15, 9000, 3));
            waves.add(new WeiWaveInfo(10, new int[] { 13, 33 }, 15, 7300, 2));
            waves.add(new WeiWaveInfo(12, new int[] { 32 }, 12, 3000, 1));
            break;
        // Index 30: seven rows; the first two list three IDs each, and identical ID 23 rows sit
        // fourth and seventh.
        case 30:// 第31关
            waves.add(new WeiWaveInfo(15, new int[] { 23, 13, 30 }, 15, 6500, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 23, 26, 27 }, 15, 9200, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 3, 36 }, 15, 7500, 2));
            waves.add(new WeiWaveInfo(12, new int[] { 23 }, 12, 1200, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 31 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 23 }, 12, 1200, 1));
            break;
        // Index 31, the last checkpoint of battle 4: eight rows; ID 2005 is third, and the last
        // two rows, both ID 32, are identical.
        case 31:// 第32关
            waves.add(new WeiWaveInfo(15, new int[] { 3, 33, 13 }, 15, 6800, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 2005 }, 15, 6500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 32, 33, 40 }, 15, 9200, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 6, 36 }, 15, 7800, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 31 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 32 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 32 }, 12, 2000, 1));
            break;
        // Index 32 (battle 5, checkpoint 1): four rows, the fewest in this table, a count shared
        // with cases 33, 34 and 36; every row passes 3 as the fifth argument, and rows two and
        // four are identical.
        case 32:// 第33关
            waves.add(new WeiWaveInfo(12, new int[] { 3, 31 }, 15, 5000, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 3 }, 15, 7000, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 3, 31 }, 15, 8500, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 3 }, 15, 7000, 3));
            break;
        // Index 33: an ID 3 row, a {3, 32} row and the same ID 3 row again, then the {40, 6} row
        // that also closes normal case 38.
        case 33:// 第34关
            waves.add(new WeiWaveInfo(15, new int[] { 3 }, 15, 7300, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 3, 32 }, 15, 8500, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 3 }, 15, 7300, 3));
            waves.add(new WeiWaveInfo(10, new int[] { 40, 6 }, 15, 4500, 3));
            break;
        // Index 34: four rows made of two identical pairs, an ID 3 row at 7500 followed by a {3,
        // 33} row at 8700.
        case 34:// 第35关
            waves.add(new WeiWaveInfo(15, new int[] { 3 }, 15, 7500, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 3, 33 }, 15, 8700, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 3 }, 15, 7500, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 3, 33 }, 15, 8700, 3));
            break;
        // Index 35: five rows; ID 1006 is third, with the same ID 6 row twice before it and once
        // more at the end after a {3, 36} row.
        case 35:// 第36关
            waves.add(new WeiWaveInfo(15, new int[] { 6 }, 15, 7800, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 6 }, 15, 7800, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 1006 }, 15, 8500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 3, 36 }, 15, 9000, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 6 }, 15, 7800, 3));
            break;
        // Index 36: four rows; the last is the same {40, 6} row that closes case 33.
        case 36:// 第37关
            waves.add(new WeiWaveInfo(15, new int[] { 6 }, 15, 8000, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 6, 36 }, 15, 9000, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 6 }, 15, 8000, 3));
            waves.add(new WeiWaveInfo(10, new int[] { 40, 6 }, 15, 4500, 3));
            break;
        // Index 37: six rows; the ID 32 rows second and sixth are identical.
        case 37:// 第38关
            waves.add(new WeiWaveInfo(15, new int[] { 6 }, 15, 8300, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 32 }, 12, 2500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 6, 36 }, 15, 9200, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 6 }, 15, 8300, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 27 }, 15, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 32 }, 12, 2500, 1));
            break;
        // Index 38: six rows; the closing two ID 32 rows differ only in fourth argument, 2500 and
        // 3000.
        case 38:// 第39关
            waves.add(new WeiWaveInfo(15, new int[] { 3, 6 }, 15, 8500, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 6, 36 }, 15, 9500, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 40, 6 }, 15, 8500, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 13 }, 15, 4000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 32 }, 12, 2500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 32 }, 12, 3000, 1));
            break;
        // Index 39, the last checkpoint of battle 5: seven rows; ID 1006 is fifth with third
        // argument 8, and the row after it lists ID 6 twice after 36.
        case 39:// 第40关
            waves.add(new WeiWaveInfo(15, new int[] { 3, 6 }, 15, 9000, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 32 }, 12, 2500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 32 }, 12, 3000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 32 }, 12, 3000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 1006 }, 8, 8500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 36, 6, 6 }, 15, 9800, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 43, 6 }, 15, 9000, 2));
            break;
        // Index 40 (battle 6, checkpoint 1): eight rows; rows one to four equal rows four to seven
        // of case 44.
        case 40:// 第41关
            waves.add(new WeiWaveInfo(10, new int[] { 10 }, 13, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 20 }, 12, 1000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 20 }, 12, 1000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 10 }, 15, 8000, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 33, 46 }, 15, 9500, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 13 }, 15, 9000, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 20 }, 12, 700, 1));
            break;
        // Index 41: seven rows; rows one to four equal rows four to seven of case 45.
        case 41:// 第42关
            waves.add(new WeiWaveInfo(10, new int[] { 10 }, 13, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 20 }, 10, 1000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 12, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 12, 1500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 13 }, 15, 8300, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 33, 46 }, 15, 9500, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 14 }, 15, 9300, 3));
            break;
        // Index 42: seven rows; rows two and four are identical ID 20 rows, and the three rows
        // from row five pass 3 as the fifth argument.
        case 42:// 第43关
            waves.add(new WeiWaveInfo(12, new int[] { 32 }, 15, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 20 }, 10, 1000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 12, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 20 }, 10, 1000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 14 }, 15, 8500, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 33, 46 }, 15, 9700, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 15 }, 15, 9500, 3));
            break;
        // Index 43: eight rows; the first four match the opening of normal case 56, and ID 2006 is
        // sixth.
        case 43:// 第44关
            waves.add(new WeiWaveInfo(15, new int[] { 1 }, 15, 1500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 3 }, 8, 3000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 3 }, 8, 3000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 6 }, 10, 5500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 15, 2 }, 15, 8800, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 2006 }, 8, 7500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 33, 46 }, 15, 9700, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 16 }, 15, 9800, 3));
            break;
        // Index 44: seven rows; the middle {33, 46} row passes 10000, and the first and third rows
        // both use ID 16, at 9000 and 10000.
        case 44:// 第45关
            waves.add(new WeiWaveInfo(15, new int[] { 16 }, 15, 9000, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 33, 46 }, 15, 10000, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 16 }, 15, 10000, 3));
            waves.add(new WeiWaveInfo(10, new int[] { 10 }, 13, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 20 }, 12, 1000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 10 }, 12, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 20 }, 12, 1000, 1));
            break;
        // Index 45: seven rows; as case 44 with larger fourth arguments in the first three rows,
        // followed by case 41's opening four rows.
        case 45:// 第46关
            waves.add(new WeiWaveInfo(15, new int[] { 16 }, 15, 9300, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 33, 46 }, 15, 10200, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 16 }, 15, 10300, 3));
            waves.add(new WeiWaveInfo(10, new int[] { 10 }, 13, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 20 }, 10, 1000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 12, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 30 }, 12, 1500, 1));
            break;
        // Index 46: eight rows; the last five are single-ID rows with fifth argument 1, and the ID
        // 3 row at 3000 appears three times.
        case 46:// 第47关
            waves.add(new WeiWaveInfo(15, new int[] { 13, 16 }, 15, 9500, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 33, 46 }, 15, 10500, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 16 }, 15, 10500, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 6 }, 10, 5500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 3 }, 8, 3000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 3 }, 8, 3000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 2 }, 8, 1500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 3 }, 8, 3000, 1));
            break;
        // Index 47, the last checkpoint of battle 6: eight rows; ID 2006 is fifth, with ID 16 rows
        // at 9800 and 10800 on either side of it.
        case 47:// 第48关
            waves.add(new WeiWaveInfo(15, new int[] { 1 }, 15, 1500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 16 }, 15, 9800, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 3 }, 8, 3000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 33, 36 }, 15, 10500, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 2006 }, 8, 7500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 16 }, 15, 10800, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 3 }, 8, 3000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 6 }, 10, 5500, 1));
            break;
        // Index 48 (battle 7, checkpoint 1): seven rows; the ID 31 rows third and fifth are
        // identical.
        case 48:// 第49关
            waves.add(new WeiWaveInfo(15, new int[] { 33 }, 15, 2000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 23 }, 15, 7000, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 31 }, 13, 2000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 27, 40 }, 15, 9500, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 31 }, 13, 2000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 29 }, 15, 8000, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 32 }, 15, 2500, 1));
            break;
        // Index 49: seven rows with the same mix as case 48, but ID 26 replaces 23 and the ID 31
        // rows move to places two and six.
        case 49:// 第50关
            waves.add(new WeiWaveInfo(15, new int[] { 33 }, 15, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 31 }, 13, 2000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 26 }, 15, 7200, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 27, 40 }, 15, 9500, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 29 }, 15, 8000, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 31 }, 13, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 32 }, 15, 2500, 1));
            break;
        // Index 50: seven rows; two identical ID 31 rows come second and third, and the three rows
        // passing 3 close the level.
        case 50:// 第51关
            waves.add(new WeiWaveInfo(15, new int[] { 33 }, 15, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 31 }, 13, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 31 }, 13, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 32 }, 15, 2500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 23, 26 }, 15, 7300, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 27, 40 }, 15, 9700, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 29 }, 15, 8000, 3));
            break;
        // Index 51: eight rows; ID 1007 is fourth with fourth argument 9000, and the {28, 40} row
        // after it passes 10000.
        case 51:// 第52关
            waves.add(new WeiWaveInfo(15, new int[] { 23, 27 }, 15, 7500, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 33 }, 15, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 31 }, 13, 2000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 1007 }, 15, 9000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 28, 40 }, 15, 10000, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 29 }, 15, 8500, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 31 }, 13, 2000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 32 }, 15, 2500, 1));
            break;
        // Index 52: seven rows; ID 29 appears inside the {29, 40} array and again alone in row
        // six.
        case 52:// 第53关
            waves.add(new WeiWaveInfo(15, new int[] { 6 }, 13, 1500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 23, 28 }, 15, 7800, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 32 }, 12, 3000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 29, 40 }, 15, 10000, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 3 }, 12, 2500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 29 }, 15, 8800, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 32 }, 15, 2500, 1));
            break;
        // Index 53: seven rows; the {23, 43} row passes 10200, the largest fourth argument in this
        // level.
        case 53:// 第54关
            waves.add(new WeiWaveInfo(15, new int[] { 6 }, 13, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 32 }, 12, 3000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 26, 29 }, 15, 8000, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 23, 43 }, 15, 10200, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 29 }, 15, 9000, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 3 }, 12, 2500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 32 }, 15, 2500, 1));
            break;
        // Index 54: seven rows; the four single-ID rows come first and the three rows passing 3
        // close the level.
        case 54:// 第55关
            waves.add(new WeiWaveInfo(15, new int[] { 6 }, 13, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 32 }, 12, 3000, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 3 }, 12, 2500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 32 }, 15, 2500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 27, 29 }, 15, 8300, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 26, 43 }, 15, 10500, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 29 }, 15, 9300, 3));
            break;
        // Index 55, the last checkpoint of battle 7: eight rows; ID 1007 returns fourth with the
        // same arguments as in case 51.
        case 55:// 第56关
            waves.add(new WeiWaveInfo(15, new int[] { 6 }, 13, 1500, 1));
            waves.add(new WeiWaveInfo(12, new int[] { 32 }, 12, 3000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 29 }, 15, 8500, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 1007 }, 15, 9000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 29, 43 }, 15, 10500, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 29 }, 15, 9500, 3));
            waves.add(new WeiWaveInfo(12, new int[] { 3 }, 12, 2500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 32 }, 15, 2500, 1));
            break;
        // Index 56 (battle 8, checkpoint 1): seven rows; the first four equal normal case 56's
        // first four, followed by three rows that each list two IDs.
        case 56:// 第57关
            waves.add(new WeiWaveInfo(15, new int[] { 1 }, 15, 1500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 3 }, 8, 3000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 3 }, 8, 3000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 6 }, 10, 5500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 40, 33 }, 15, 9000, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 40, 29 }, 15, 10000, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 43, 36 }, 15, 9500, 3));
            break;
        // Index 57: nine rows; the ID 16 row with fourth argument 12500 appears twice, third and
        // seventh.
        case 57:// 第58关
            waves.add(new WeiWaveInfo(15, new int[] { 10 }, 15, 2000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 13 }, 12, 4000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 16 }, 12, 12500, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 43, 6 }, 15, 10500, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 36 }, 15, 12800, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 13 }, 12, 4000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 16 }, 12, 12500, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 14 }, 12, 4000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 16 }, 12, 6000, 1));
            break;
        // Index 58: eleven rows; the last five are single-ID rows that all pass 9 as the third
        // argument.
        case 58:// 第59关
            waves.add(new WeiWaveInfo(15, new int[] { 3 }, 15, 2500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 13 }, 12, 4000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 23 }, 12, 1200, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 29 }, 15, 10000, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 43 }, 15, 10700, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 36, 43 }, 15, 12000, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 28 }, 9, 2000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 27 }, 9, 2000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 6 }, 9, 5000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 16 }, 9, 6000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 29 }, 9, 1500, 1));
            break;
        // Index 59: eleven rows; ID 2007 is fifth, and rows nine and eleven, both ID 29, are
        // identical.
        case 59:// 第60关
            waves.add(new WeiWaveInfo(15, new int[] { 3 }, 8, 3000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 6 }, 10, 5500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 3 }, 12, 3000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 6 }, 12, 12000, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 2007 }, 15, 8500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 6 }, 15, 12000, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 36, 40 }, 15, 13000, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 14 }, 8, 4000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 29 }, 9, 1500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 16 }, 10, 6000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 29 }, 9, 1500, 1));
            break;
        // Index 60: ten rows; the first three equal normal case 60's first three, and the last
        // four run the IDs back down, 36, 33, 32, 31, with third argument 12.
        case 60:// 第61关
            waves.add(new WeiWaveInfo(15, new int[] { 31 }, 15, 2500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 32 }, 13, 2500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 33 }, 13, 2500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 36 }, 15, 13500, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 6 }, 15, 12500, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 6 }, 15, 12500, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 36 }, 12, 3500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 33 }, 12, 2500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 32 }, 12, 2500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 31 }, 12, 2500, 1));
            break;
        // Index 61: ten rows; row six uses ID 17, which only this case and case 63 use in either
        // table, and the ID 32 row at 2500 appears four times.
        case 61:// 第62关
            waves.add(new WeiWaveInfo(15, new int[] { 32 }, 13, 2500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 40 }, 15, 3000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 32 }, 13, 2500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 43 }, 15, 3500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 36 }, 15, 13500, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 17 }, 15, 12800, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 46 }, 15, 12000, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 32 }, 13, 2500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 40 }, 15, 3000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 32 }, 13, 2500, 1));
            break;
        // Index 62: eleven rows; the ID 40 and 43 rows with fifth argument 3 sit fifth and sixth,
        // and the last row passes 14000.
        case 62:// 第63关
            waves.add(new WeiWaveInfo(15, new int[] { 15 }, 15, 4000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 27 }, 15, 2000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 43 }, 15, 3500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 33 }, 15, 2500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 40 }, 15, 9000, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 43 }, 15, 11500, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 6 }, 15, 5500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 16 }, 15, 6000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 29 }, 15, 2000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 36 }, 15, 3500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 46 }, 15, 14000, 3));
            break;
        // Index 63, battle 8 checkpoint 8: twelve rows, the most in either table, with ID 2007
        // sixth.
        case 63:// 第64关
            waves.add(new WeiWaveInfo(15, new int[] { 16 }, 15, 6000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 6 }, 15, 5500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 43 }, 15, 3500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 33 }, 15, 2500, 1));
            // Three different IDs, 29, 6 and 17; its 14500 is the second-largest fourth argument
            // in this table.
            waves.add(new WeiWaveInfo(15, new int[] { 29, 6, 17 }, 15, 14500, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 2007 }, 15, 8500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 36, 46 }, 15, 12000, 3));
            waves.add(new WeiWaveInfo(15, new int[] { 33 }, 15, 2500, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 46 }, 15, 4000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 28 }, 15, 2000, 1));
            waves.add(new WeiWaveInfo(15, new int[] { 33 }, 15, 2500, 1));
            // Its fourth argument of 15800 is the largest in either table.
            waves.add(new WeiWaveInfo(15, new int[] { 46 }, 15, 15800, 3));
            break;
        }
        // An unmatched index returns this list still empty, the same as getSendWeis.
        return waves;
    }

}
