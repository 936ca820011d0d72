/*
 * Turns a layout resource id and an inflated view into the matching generated binding for the 21
 * layouts of this package, and answers the reverse lookups the data-binding runtime asks of a
 * mapper. A layout id is first folded through INTERNAL_LAYOUT_ID_LOOKUP into a small local id. The
 * switch in getDataBinder then checks the root view's tag against the one expected string and
 * constructs the Impl class. getLayoutId goes the other way, from tag string to resource id, and
 * convertBrIdToString names variable ids. Layouts and variables of other packages are not listed
 * here; collectDependencies hands back the mappers that cover them.
 */
package com.ixderia.publish;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixderia.publish.databinding.DialogPublishVoiceBindingImpl;
import com.ixderia.publish.databinding.IncludePublishDescBindingImpl;
import com.ixderia.publish.databinding.IncludePublishFeedLocationBindingImpl;
import com.ixderia.publish.databinding.IncludePublishFeedMusicV2BindingImpl;
import com.ixderia.publish.databinding.IncludePublishFeedOrgVisibleBindingImpl;
import com.ixderia.publish.databinding.IncludePublishFeedVisibleBindingImpl;
import com.ixderia.publish.databinding.IncludePublishLessonBindingImpl;
import com.ixderia.publish.databinding.IncludePublishMediaAndVoiceBindingImpl;
import com.ixderia.publish.databinding.IncludePublishMediaBindingImpl;
import com.ixderia.publish.databinding.IncludePublishTitleBindingImpl;
import com.ixderia.publish.databinding.ItemEnclosureFileBindingImpl;
import com.ixderia.publish.databinding.ItemEnclosureLinkBindingImpl;
import com.ixderia.publish.databinding.ItemEnclosureMediaBindingImpl;
import com.ixderia.publish.databinding.ItemEnclosureVoiceBindingImpl;
import com.ixderia.publish.databinding.LayoutEnclosureFileBindingImpl;
import com.ixderia.publish.databinding.LayoutEnclosureLinkBindingImpl;
import com.ixderia.publish.databinding.LayoutEnclosureVoiceBindingImpl;
import com.ixderia.publish.databinding.LayoutPublishHeaderBindingImpl;
import com.ixderia.publish.databinding.PublishActivityMainBindingImpl;
import com.ixderia.publish.databinding.RvIvFeedImageV2BindingImpl;
import com.ixderia.publish.databinding.RvIvFeedVoiceBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every table is static and filled once, so any instances the runtime
 * builds behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run densely from 1 to 21 with no gaps, and 0 is left unused because
   * SparseIntArray.get returns 0 for a missing key, which getDataBinder reads as not ours. A new
   * layout takes the next number, 22, never 0 or a reused one.
   */
  private static final int LAYOUT_DIALOGPUBLISHVOICE = 1;

  private static final int LAYOUT_INCLUDEPUBLISHDESC = 2;

  private static final int LAYOUT_INCLUDEPUBLISHFEEDLOCATION = 3;

  private static final int LAYOUT_INCLUDEPUBLISHFEEDMUSICV2 = 4;

  private static final int LAYOUT_INCLUDEPUBLISHFEEDORGVISIBLE = 5;

  private static final int LAYOUT_INCLUDEPUBLISHFEEDVISIBLE = 6;

  private static final int LAYOUT_INCLUDEPUBLISHLESSON = 7;

  private static final int LAYOUT_INCLUDEPUBLISHMEDIA = 8;

  private static final int LAYOUT_INCLUDEPUBLISHMEDIAANDVOICE = 9;

  private static final int LAYOUT_INCLUDEPUBLISHTITLE = 10;

  private static final int LAYOUT_ITEMENCLOSUREFILE = 11;

  private static final int LAYOUT_ITEMENCLOSURELINK = 12;

  private static final int LAYOUT_ITEMENCLOSUREMEDIA = 13;

  private static final int LAYOUT_ITEMENCLOSUREVOICE = 14;

  private static final int LAYOUT_LAYOUTENCLOSUREFILE = 15;

  private static final int LAYOUT_LAYOUTENCLOSURELINK = 16;

  private static final int LAYOUT_LAYOUTENCLOSUREVOICE = 17;

  private static final int LAYOUT_LAYOUTPUBLISHHEADER = 18;

  private static final int LAYOUT_PUBLISHACTIVITYMAIN = 19;

  private static final int LAYOUT_RVIVFEEDIMAGEV2 = 20;

  private static final int LAYOUT_RVIVFEEDVOICE = 21;

  /**
   * Sized for the 21 entries put in below; keys are R.layout values, which are not contiguous,
   * hence a sparse array rather than an index.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Each put pairs a resource id with its local constant. A new layout must appear in this
    // table, in the switch of getDataBinder and in InnerLayoutIdLookup, or building its binding
    // returns null or getLayoutId reports 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.publish.R.layout.dialog_publish_voice, LAYOUT_DIALOGPUBLISHVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.publish.R.layout.include_publish_desc, LAYOUT_INCLUDEPUBLISHDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.publish.R.layout.include_publish_feed_location, LAYOUT_INCLUDEPUBLISHFEEDLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.publish.R.layout.include_publish_feed_music_v2, LAYOUT_INCLUDEPUBLISHFEEDMUSICV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.publish.R.layout.include_publish_feed_org_visible, LAYOUT_INCLUDEPUBLISHFEEDORGVISIBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.publish.R.layout.include_publish_feed_visible, LAYOUT_INCLUDEPUBLISHFEEDVISIBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.publish.R.layout.include_publish_lesson, LAYOUT_INCLUDEPUBLISHLESSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.publish.R.layout.include_publish_media, LAYOUT_INCLUDEPUBLISHMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.publish.R.layout.include_publish_media_and_voice, LAYOUT_INCLUDEPUBLISHMEDIAANDVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.publish.R.layout.include_publish_title, LAYOUT_INCLUDEPUBLISHTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.publish.R.layout.item_enclosure_file, LAYOUT_ITEMENCLOSUREFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.publish.R.layout.item_enclosure_link, LAYOUT_ITEMENCLOSURELINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.publish.R.layout.item_enclosure_media, LAYOUT_ITEMENCLOSUREMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.publish.R.layout.item_enclosure_voice, LAYOUT_ITEMENCLOSUREVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.publish.R.layout.layout_enclosure_file, LAYOUT_LAYOUTENCLOSUREFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.publish.R.layout.layout_enclosure_link, LAYOUT_LAYOUTENCLOSURELINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.publish.R.layout.layout_enclosure_voice, LAYOUT_LAYOUTENCLOSUREVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.publish.R.layout.layout_publish_header, LAYOUT_LAYOUTPUBLISHHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.publish.R.layout.publish_activity_main, LAYOUT_PUBLISHACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.publish.R.layout.rv_iv_feed_image_v2, LAYOUT_RVIVFEEDIMAGEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixderia.publish.R.layout.rv_iv_feed_voice, LAYOUT_RVIVFEEDVOICE);
  }

  /**
   * Example: a view inflated from include_publish_title arrives with layoutId
   * R.layout.include_publish_title, the table yields 10, and the view's tag must equal
   * layout/include_publish_title_0 for an IncludePublishTitleBindingImpl to be built; an unknown
   * layoutId yields 0 and the method returns null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Any positive value means the layout belongs to this package; the tag is read only after this
    // check, so views of other layouts are never required to carry one here.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag cannot match any expected string; it is reported with a plain RuntimeException,
      // apart from the IllegalArgumentException used when a tag is present but wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, layout/<name>_0, and otherwise throws
      // IllegalArgumentException quoting the received tag; the test is equals on the Object tag,
      // so a tag that is not a String also fails.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGPUBLISHVOICE: {
          if ("layout/dialog_publish_voice_0".equals(tag)) {
            return new DialogPublishVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_publish_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEPUBLISHDESC: {
          if ("layout/include_publish_desc_0".equals(tag)) {
            // This binding's constructor takes a View array, so the single view is wrapped in a
            // one-element array and both getDataBinder overloads feed the same constructor.
            return new IncludePublishDescBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for include_publish_desc is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEPUBLISHFEEDLOCATION: {
          if ("layout/include_publish_feed_location_0".equals(tag)) {
            return new IncludePublishFeedLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_publish_feed_location is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEPUBLISHFEEDMUSICV2: {
          if ("layout/include_publish_feed_music_v2_0".equals(tag)) {
            return new IncludePublishFeedMusicV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_publish_feed_music_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEPUBLISHFEEDORGVISIBLE: {
          if ("layout/include_publish_feed_org_visible_0".equals(tag)) {
            return new IncludePublishFeedOrgVisibleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_publish_feed_org_visible is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEPUBLISHFEEDVISIBLE: {
          if ("layout/include_publish_feed_visible_0".equals(tag)) {
            return new IncludePublishFeedVisibleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_publish_feed_visible is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEPUBLISHLESSON: {
          if ("layout/include_publish_lesson_0".equals(tag)) {
            return new IncludePublishLessonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_publish_lesson is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEPUBLISHMEDIA: {
          if ("layout/include_publish_media_0".equals(tag)) {
            return new IncludePublishMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_publish_media is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEPUBLISHMEDIAANDVOICE: {
          if ("layout/include_publish_media_and_voice_0".equals(tag)) {
            return new IncludePublishMediaAndVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_publish_media_and_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEPUBLISHTITLE: {
          if ("layout/include_publish_title_0".equals(tag)) {
            return new IncludePublishTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_publish_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMENCLOSUREFILE: {
          if ("layout/item_enclosure_file_0".equals(tag)) {
            return new ItemEnclosureFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_enclosure_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMENCLOSURELINK: {
          if ("layout/item_enclosure_link_0".equals(tag)) {
            return new ItemEnclosureLinkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_enclosure_link is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMENCLOSUREMEDIA: {
          if ("layout/item_enclosure_media_0".equals(tag)) {
            return new ItemEnclosureMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_enclosure_media is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMENCLOSUREVOICE: {
          if ("layout/item_enclosure_voice_0".equals(tag)) {
            return new ItemEnclosureVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_enclosure_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTENCLOSUREFILE: {
          if ("layout/layout_enclosure_file_0".equals(tag)) {
            return new LayoutEnclosureFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_enclosure_file is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTENCLOSURELINK: {
          if ("layout/layout_enclosure_link_0".equals(tag)) {
            return new LayoutEnclosureLinkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_enclosure_link is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTENCLOSUREVOICE: {
          if ("layout/layout_enclosure_voice_0".equals(tag)) {
            return new LayoutEnclosureVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_enclosure_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPUBLISHHEADER: {
          if ("layout/layout_publish_header_0".equals(tag)) {
            return new LayoutPublishHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_publish_header is invalid. Received: " + tag);
        }
        case  LAYOUT_PUBLISHACTIVITYMAIN: {
          if ("layout/publish_activity_main_0".equals(tag)) {
            return new PublishActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for publish_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_RVIVFEEDIMAGEV2: {
          if ("layout/rv_iv_feed_image_v2_0".equals(tag)) {
            return new RvIvFeedImageV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_iv_feed_image_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_RVIVFEEDVOICE: {
          if ("layout/rv_iv_feed_voice_0".equals(tag)) {
            return new RvIvFeedVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_iv_feed_voice is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from the table, since all 21 local ids have a case.
    return null;
  }

  /**
   * Overload for bindings built from several root views; only include_publish_desc is handled, so
   * every other layout returns null from this form even when it is in the table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below from
    // failing.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup and same 0-means-unknown rule as the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the whole array is passed on to the constructor.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_INCLUDEPUBLISHDESC: {
          if ("layout/include_publish_desc_0".equals(tag)) {
            return new IncludePublishDescBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for include_publish_desc is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Reverse of the switch: maps a tag such as layout/rv_iv_feed_voice_0 to
   * R.layout.rv_iv_feed_voice. A null tag or one not in the map gives 0, the same value used for
   * unknown layouts.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check avoids unboxing a missing entry, which would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a variable id's name in InnerBrLookup; SparseArray.get returns null for any id not
   * put there, and only ids 0, 1, 2, 4 and 5 are.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call holding seven freshly constructed mappers from other packages;
   * the data-binding runtime consults these for layouts and variable ids this mapper does not
   * list. The capacity 7 matches the number of adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dahuo.sunflower.uniqueadapter.library.DataBinderMapperImpl());
    result.add(new com.lornelio.malt.biz.DataBinderMapperImpl());
    result.add(new com.lornelio.record.DataBinderMapperImpl());
    result.add(new com.solnorio.android.support.library.DataBinderMapperImpl());
    result.add(new com.solnorio.android.user.library.DataBinderMapperImpl());
    result.add(new com.ixderia.publish_api.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder, so the name table is built only when convertBrIdToString first touches it,
   * through the JVM's lazy class initialisation. Its names agree with the matching constants in
   * BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Entries are keyed by BR id, not by insertion order; SparseArray keeps keys sorted, so the
      // order of these puts does not matter.
      sKeys.put(0, "_all");
      sKeys.put(2, "viewModel");
      sKeys.put(4, "onLongClickPresenter");
      sKeys.put(1, "onClickPresenter");
      sKeys.put(5, "model");
    }
  }

  /**
   * Same lazy-holder pattern for the tag-to-layout map used by getLayoutId; its 21 keys are the
   * tag strings the switch in getDataBinder expects, so a tag accepted there also resolves here.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // Keys must match the case strings character for character, including the _0 suffix; a
      // mismatch makes getLayoutId return 0 for a layout getDataBinder would still accept.
      sKeys.put("layout/dialog_publish_voice_0", com.ixderia.publish.R.layout.dialog_publish_voice);
      sKeys.put("layout/include_publish_desc_0", com.ixderia.publish.R.layout.include_publish_desc);
      sKeys.put("layout/include_publish_feed_location_0", com.ixderia.publish.R.layout.include_publish_feed_location);
      sKeys.put("layout/include_publish_feed_music_v2_0", com.ixderia.publish.R.layout.include_publish_feed_music_v2);
      sKeys.put("layout/include_publish_feed_org_visible_0", com.ixderia.publish.R.layout.include_publish_feed_org_visible);
      sKeys.put("layout/include_publish_feed_visible_0", com.ixderia.publish.R.layout.include_publish_feed_visible);
      sKeys.put("layout/include_publish_lesson_0", com.ixderia.publish.R.layout.include_publish_lesson);
      sKeys.put("layout/include_publish_media_0", com.ixderia.publish.R.layout.include_publish_media);
      sKeys.put("layout/include_publish_media_and_voice_0", com.ixderia.publish.R.layout.include_publish_media_and_voice);
      sKeys.put("layout/include_publish_title_0", com.ixderia.publish.R.layout.include_publish_title);
      sKeys.put("layout/item_enclosure_file_0", com.ixderia.publish.R.layout.item_enclosure_file);
      sKeys.put("layout/item_enclosure_link_0", com.ixderia.publish.R.layout.item_enclosure_link);
      sKeys.put("layout/item_enclosure_media_0", com.ixderia.publish.R.layout.item_enclosure_media);
      sKeys.put("layout/item_enclosure_voice_0", com.ixderia.publish.R.layout.item_enclosure_voice);
      sKeys.put("layout/layout_enclosure_file_0", com.ixderia.publish.R.layout.layout_enclosure_file);
      sKeys.put("layout/layout_enclosure_link_0", com.ixderia.publish.R.layout.layout_enclosure_link);
      sKeys.put("layout/layout_enclosure_voice_0", com.ixderia.publish.R.layout.layout_enclosure_voice);
      sKeys.put("layout/layout_publish_header_0", com.ixderia.publish.R.layout.layout_publish_header);
      sKeys.put("layout/publish_activity_main_0", com.ixderia.publish.R.layout.publish_activity_main);
      sKeys.put("layout/rv_iv_feed_image_v2_0", com.ixderia.publish.R.layout.rv_iv_feed_image_v2);
      sKeys.put("layout/rv_iv_feed_voice_0", com.ixderia.publish.R.layout.rv_iv_feed_voice);
    }
  }
}
