package com.ixderia.growth_book.view;

import static org.junit.Assert.assertEquals;

import com.lornelio.malt.api.model.BabyMO;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The order of the babies in the growth-book lists (the feed's baby list, the class album's
 * publish screen): by the initials of their names, the same initials by the names themselves.
 */
public class BabyNameComparatorTest {

    @Test
    public void babiesSortByTheInitialsOfTheirNamesThenByTheName() {
        List<BabyMO> babies = new ArrayList<>();
        for (String name : new String[]{"张伟", "黎明", "Amy", "李娜", "安然", "李明", "bob"}) {
            BabyMO baby = new BabyMO();
            baby.name = name;
            babies.add(baby);
        }
        babies.sort(BabyNameComparator.INSTANCE);

        List<String> names = new ArrayList<>();
        for (BabyMO baby : babies) names.add(baby.name);
        // AMY, AR, BOB, LM (李明 before 黎明 by the name), LN, ZW
        assertEquals(Arrays.asList("Amy", "安然", "bob", "李明", "黎明", "李娜", "张伟"), names);
    }
}
