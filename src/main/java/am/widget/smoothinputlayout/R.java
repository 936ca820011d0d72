package am.widget.smoothinputlayout;

public final class R {

    public static final class attr {
        /** 自动保存键盘高度
         */
        public static final int silAutoSaveKeyboardHeight = 0x7f040518;
        /** 默认键盘高度
         */
        public static final int silDefaultKeyboardHeight = 0x7f040519;
        /** InputPane 在XML中定义时的 id
         */
        public static final int silInputPane = 0x7f04051a;
        /** InputView 在XML中定义时的 id
         */
        public static final int silInputView = 0x7f04051b;
        /** 键盘显示时的最小高度
         */
        public static final int silMinKeyboardHeight = 0x7f04051c;

        private attr() {}
    }

    /**
     * 可设置的属性
     */
    public static final class styleable {
        /**
         Attributes that can be used with a SmoothInputLayout.
         <p>Includes the following attributes:</p>
         <table>
         <colgroup align="left" />
         <colgroup align="left" />
         <tr><th>Attribute</th><th>Description</th></tr>
         <tr><td><code>{@link #SmoothInputLayout_silAutoSaveKeyboardHeight am.widget.smoothinputlayout:silAutoSaveKeyboardHeight}</code></td><td></td></tr>
         <tr><td><code>{@link #SmoothInputLayout_silDefaultKeyboardHeight am.widget.smoothinputlayout:silDefaultKeyboardHeight}</code></td><td></td></tr>
         <tr><td><code>{@link #SmoothInputLayout_silInputPane am.widget.smoothinputlayout:silInputPane}</code></td><td></td></tr>
         <tr><td><code>{@link #SmoothInputLayout_silInputView am.widget.smoothinputlayout:silInputView}</code></td><td></td></tr>
         <tr><td><code>{@link #SmoothInputLayout_silMinKeyboardHeight am.widget.smoothinputlayout:silMinKeyboardHeight}</code></td><td></td></tr>
         </table>
         @see #SmoothInputLayout_silAutoSaveKeyboardHeight
         @see #SmoothInputLayout_silDefaultKeyboardHeight
         @see #SmoothInputLayout_silInputPane
         @see #SmoothInputLayout_silInputView
         @see #SmoothInputLayout_silMinKeyboardHeight
         */
        public static final int[] SmoothInputLayout = {
            0x7f040518, 0x7f040519, 0x7f04051a, 0x7f04051b,
            0x7f04051c
        };
        /**
          <p>This symbol is the offset where the {@link am.widget.smoothinputlayout.R.attr#silAutoSaveKeyboardHeight}
          attribute's value can be found in the {@link #SmoothInputLayout} array.
          */
        public static final int SmoothInputLayout_silAutoSaveKeyboardHeight = 0;
        /**
          <p>This symbol is the offset where the {@link am.widget.smoothinputlayout.R.attr#silDefaultKeyboardHeight}
          attribute's value can be found in the {@link #SmoothInputLayout} array.
          */
        public static final int SmoothInputLayout_silDefaultKeyboardHeight = 1;
        /**
          InputPane 在XML中定义时的 id
          <p>This symbol is the offset where the {@link am.widget.smoothinputlayout.R.attr#silInputPane}
          attribute's value can be found in the {@link #SmoothInputLayout} array.
          @attr description
          InputPane 在XML中定义时的 id
          */
        public static final int SmoothInputLayout_silInputPane = 2;
        /**
          InputView 在XML中定义时的 id
          <p>This symbol is the offset where the {@link am.widget.smoothinputlayout.R.attr#silInputView}
          attribute's value can be found in the {@link #SmoothInputLayout} array.
          @attr description
          InputView 在XML中定义时的 id
          */
        public static final int SmoothInputLayout_silInputView = 3;
        /**
          <p>This symbol is the offset where the {@link am.widget.smoothinputlayout.R.attr#silMinKeyboardHeight}
          attribute's value can be found in the {@link #SmoothInputLayout} array.
          */
        public static final int SmoothInputLayout_silMinKeyboardHeight = 4;

        private styleable() {}
    }
}
