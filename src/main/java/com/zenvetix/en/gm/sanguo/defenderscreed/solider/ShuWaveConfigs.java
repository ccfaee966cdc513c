/*
 * Picks the texture IDs to load for a Shu unit type, given the highest level that unit can reach.
 * Most types step through up to three level bands (3 or less, 4 to 6, and 7 or more) and add more
 * IDs as the band rises. Some types only tell below 7 from 7 and above. A type with no case
 * returns null, and a null type throws at the switch.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.solider;

public class ShuWaveConfigs{
	public static String[] getShuTextureID(final EnumShuSolider.EnumShuSoliderType shuType,final int maxLv){
		String[] texID = null;
		switch (shuType) {
		case SHUFarmer:
		{
			// Farmer and Infantry ignore maxLv and always get a single ID.
			texID = new String[] { "SHUFarmerLV1_SHUFarmerLV2_SHUFarmerLV3"};
		}
		break;
		case SHUArcher:
		{
			// Below 7 only the shared ID is returned; from 7 up a second ID is added, so maxLv 7
			// gives two entries.
			if(maxLv < 7){
				texID = new String[] { "ShuFantry_ArcherLV1LV2"};				
			}else{
				texID = new String[] { "ShuFantry_ArcherLV1LV2","ShuArcherLV3_heavyArmorLV1LV2"};				
			}
		}
		break;
		case SHUHeavyArmor:
		{
			if(maxLv < 7){
				texID = new String[] { "ShuArcherLV3_heavyArmorLV1LV2"};				
			}else{
				texID = new String[] { "ShuArcherLV3_heavyArmorLV1LV2","ShuHeavyArmorLV3_drummerLV1"};				
			}
		}
		break;
		case SHUInfantry:{
		    texID = new String[] { "ShuFantry_ArcherLV1LV2"};
		}
			break;				
			
		case SHUKnight:{
		    // maxLv 3 gives one ID, 5 gives two and 7 or more gives all three; zero or negative
		    // values fall into the first branch.
		    if(maxLv <= 3){
		        texID = new String[] { "SHUKnight_LV1"};		        
		    }else if(maxLv < 7){
		        texID = new String[] { "SHUKnight_LV1","SHUKnight_LV2"};		        
		    }else{
		        texID = new String[] { "SHUKnight_LV1","SHUKnight_LV2","SHUKnight_LV3"};		        
		    }
		}			
		break;
		case SHUWizard:{
		    if(maxLv < 7){
		        texID = new String[] { "SHUCatapultLV3stay_wizardLV1_LV2"};		        
		    }else{
		        texID = new String[] { "SHUCatapultLV3stay_wizardLV1_LV2","SHUwizardLV3"};		        
		    }
		}			
		break;		
		case SHUCatapult:{
			if(maxLv <= 3){
		        texID = new String[]{"SHUCatapultLV1_LV2attack"};		        			
			}else if(maxLv < 7){
		        texID = new String[]{"SHUCatapultLV1_LV2attack","SHUCatapultLV2etc_LV3attack_dead"};		        						
			}else{
		        // At 7 and above the catapult list also starts with the ID that SHUWizard uses.
		        texID = new String[]{"SHUCatapultLV3stay_wizardLV1_LV2","SHUCatapultLV1_LV2attack","SHUCatapultLV2etc_LV3attack_dead"};		        									
			}
		}		
		break;		
		case SHUDrummer:{
		    if(maxLv <= 3){
		        texID = new String[] { "ShudrummerLV1"};		        
		    }else if(maxLv < 7){
		        texID = new String[] { "ShudrummerLV1","ShudrummerLV2"};		        
		    }else{
		        texID = new String[] { "ShudrummerLV1","ShudrummerLV2","ShudrummerLV3"};		        
		    }
		}			
		break;		
		// Types not listed leave texID null, so callers must check the result.
		default:
			break;
		}
		return texID;		
	}	
}
