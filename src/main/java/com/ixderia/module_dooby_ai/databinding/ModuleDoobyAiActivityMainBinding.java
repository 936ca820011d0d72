/*
 * Gives typed access to the views of the module_dooby_ai_activity_main layout: thirteen Buttons
 * and nine EditTexts, each held in a final public field that the constructor sets once. It
 * declares no bindable variables, so the subclass has no data to watch or push into the views.
 * Callers work with the views directly through the fields, for example reading an EditText's text
 * or adding a click listener to a Button. The static inflate and bind methods get an instance
 * through DataBindingUtil against R.layout.module_dooby_ai_activity_main.
 */
package com.ixderia.module_dooby_ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixderia.module_dooby_ai.R;

/**
 * Typed holder for layout module_dooby_ai_activity_main, with one final field per view id.
 */
public abstract class ModuleDoobyAiActivityMainBinding extends ViewDataBinding {
  /**
   * The field order matches the constructor parameter order and slots 1 to 22 in the subclass's
   * view map. Each field gets its view only because these three orders line up.
   */
  @NonNull
  public final android.widget.Button btnDebug;

  @NonNull
  public final android.widget.Button btnPreload;

  /**
   * EditText fields expose the live widget, not a copy of its text, so reads see whatever the user
   * has typed at that moment.
   */
  @NonNull
  public final android.widget.EditText etSceneBabyId;

  @NonNull
  public final android.widget.EditText etSceneSystemId;

  @NonNull
  public final android.widget.Button btnPreloadDialog;

  @NonNull
  public final android.widget.Button btnSceneClass;

  @NonNull
  public final android.widget.EditText etSceneLessonId;

  @NonNull
  public final android.widget.Button btnPhonicsClass;

  @NonNull
  public final android.widget.EditText etPhonicBabyId;

  @NonNull
  public final android.widget.EditText etPhonicLessonId;

  @NonNull
  public final android.widget.EditText etPhonicSystemId;

  @NonNull
  public final android.widget.Button btnExtendList;

  @NonNull
  public final android.widget.EditText etBBabyId;

  @NonNull
  public final android.widget.EditText etBLessonId;

  @NonNull
  public final android.widget.EditText etBSystemId;

  @NonNull
  public final android.widget.Button btnCartoonRead;

  @NonNull
  public final android.widget.Button btnIsland;

  @NonNull
  public final android.widget.Button btnBookRead;

  @NonNull
  public final android.widget.Button btnPrepareLesson;

  @NonNull
  public final android.widget.Button btnSysIsland;

  @NonNull
  public final android.widget.Button btnSysIslandPermission;

  @NonNull
  public final android.widget.Button btnPublish;

  /**
   * Every view argument is already cast by the subclass; a null would only reach a field if
   * mapBindings did not find that id in the inflated tree.
   */
  protected ModuleDoobyAiActivityMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnDebug,
      android.widget.Button btnPreload,
      android.widget.EditText etSceneBabyId,
      android.widget.EditText etSceneSystemId,
      android.widget.Button btnPreloadDialog,
      android.widget.Button btnSceneClass,
      android.widget.EditText etSceneLessonId,
      android.widget.Button btnPhonicsClass,
      android.widget.EditText etPhonicBabyId,
      android.widget.EditText etPhonicLessonId,
      android.widget.EditText etPhonicSystemId,
      android.widget.Button btnExtendList,
      android.widget.EditText etBBabyId,
      android.widget.EditText etBLessonId,
      android.widget.EditText etBSystemId,
      android.widget.Button btnCartoonRead,
      android.widget.Button btnIsland,
      android.widget.Button btnBookRead,
      android.widget.Button btnPrepareLesson,
      android.widget.Button btnSysIsland,
      android.widget.Button btnSysIslandPermission,
      android.widget.Button btnPublish) {
    // Called first, as Java requires, so ViewDataBinding sets up the root and field tracking
    // before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDebug = btnDebug;
    this.btnPreload = btnPreload;
    this.etSceneBabyId = etSceneBabyId;
    this.etSceneSystemId = etSceneSystemId;
    this.btnPreloadDialog = btnPreloadDialog;
    this.btnSceneClass = btnSceneClass;
    this.etSceneLessonId = etSceneLessonId;
    this.btnPhonicsClass = btnPhonicsClass;
    this.etPhonicBabyId = etPhonicBabyId;
    this.etPhonicLessonId = etPhonicLessonId;
    this.etPhonicSystemId = etPhonicSystemId;
    this.btnExtendList = btnExtendList;
    this.etBBabyId = etBBabyId;
    this.etBLessonId = etBLessonId;
    this.etBSystemId = etBSystemId;
    this.btnCartoonRead = btnCartoonRead;
    this.btnIsland = btnIsland;
    this.btnBookRead = btnBookRead;
    this.btnPrepareLesson = btnPrepareLesson;
    this.btnSysIsland = btnSysIsland;
    this.btnSysIslandPermission = btnSysIslandPermission;
    this.btnPublish = btnPublish;
  }

  @NonNull
  public static ModuleDoobyAiActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent from DataBindingUtil, which is null unless
    // one has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ModuleDoobyAiActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true, the inflated root is added to root, which must then be non-null for
    // the attach to happen.
    return DataBindingUtil.<ModuleDoobyAiActivityMainBinding>inflate(inflater, R.layout.module_dooby_ai_activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ModuleDoobyAiActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ModuleDoobyAiActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root,
    // for example with setContentView.
    return DataBindingUtil.<ModuleDoobyAiActivityMainBinding>inflate(inflater, R.layout.module_dooby_ai_activity_main, null, false, component);
  }

  public static ModuleDoobyAiActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ModuleDoobyAiActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds an already inflated view of this layout instead of inflating, and casts the result to
    // this type.
    return (ModuleDoobyAiActivityMainBinding)bind(component, view, R.layout.module_dooby_ai_activity_main);
  }
}
