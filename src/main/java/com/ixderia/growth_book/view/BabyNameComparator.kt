/*
 * Orders BabyMO entries for display by comparing the leading values TextComparator.getLeadingUp
 * derives from each name, and breaking ties with the names themselves.
 */
package com.ixderia.growth_book.view

import com.lornelio.malt.api.model.BabyMO
import com.netease.nim.uikit.business.contact.core.query.TextComparator

internal object BabyNameComparator : Comparator<BabyMO> {
    override fun compare(o1: BabyMO, o2: BabyMO): Int {
        return compareByName(o1, o2)
    }

    // sorts by leading letter first, then by the full name
    fun compareByName(s1: BabyMO, s2: BabyMO): Int {

        // Equal leading values fall through to String.compareTo on the raw names.
        if (TextComparator.getLeadingUp(s1.name) == TextComparator.getLeadingUp(s2.name)) {
            return s1.name.compareTo(s2.name)
        } else {
            return TextComparator.getLeadingUp(s1.name).compareTo(TextComparator.getLeadingUp(s2.name))
        }
    }
}
