/*
 * Keeps a process-wide cache of babies in two static lists: every baby passed to setBabies, and
 * the subset whose isReleaser() is true. setFilteredBabies can replace that subset on its own, and
 * removeBaby deletes by id from both lists; every mutator is synchronized on the class.
 */
package com.lornelio.malt.ui.baby;

import com.lornelio.malt.api.model.BabyMO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BabyHolder {
    private static List<BabyMO> allBabies = new ArrayList<>(); // 缓存的宝列表
    private static List<BabyMO> filteredBabies = new ArrayList<>(); // 过滤的宝列表
    private static boolean dataLoaded = false;
    
    /**
     * Returns the cached list object itself, not a copy, so callers see later updates and any edit
     * they make changes the cache.
     */
    public static List<BabyMO> getAllBabies() {
        return allBabies;
    }
    
    public static List<BabyMO> getFilteredBabies() {
        return filteredBabies;
    }

    /**
     * Null leaves both lists untouched; otherwise both are rebuilt in input order, e.g. [A
     * releaser, B not] gives all=[A,B], filtered=[A].
     */
    public static synchronized void setBabies(List<BabyMO> babies) {
        if (babies != null) {
            allBabies.clear();
            filteredBabies.clear();

            for (BabyMO mo : babies) {
                if (mo.isReleaser()) {
                    filteredBabies.add(mo);
                }

                allBabies.add(mo);
            }
        }
    }
    
    public static synchronized void setFilteredBabies(List<BabyMO> babies) {
        if (babies != null) {
            filteredBabies.clear();
            for (BabyMO mo : babies) {
                filteredBabies.add(mo);
            }
        }
    }
    
    /**
     * Only the first entry with a matching id is removed from each list; an unknown id changes
     * nothing.
     */
    public static synchronized void removeBaby(long babyId) {
        // 从缓存中移除
        Iterator<BabyMO> iterator = allBabies.iterator();
        while (iterator.hasNext()) {
            BabyMO baby = iterator.next();
            if (baby.id == babyId) {
                iterator.remove();
                break;
            }
        }
        
        // 从过滤列表中移除
        Iterator<BabyMO> filteredIterator = filteredBabies.iterator();
        while (filteredIterator.hasNext()) {
            BabyMO baby = filteredIterator.next();
            if (baby.id == babyId) {
                filteredIterator.remove();
                break;
            }
        }
    }
}
