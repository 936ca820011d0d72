/*
 * Defines how a tab layout reads and changes the selected page of whatever it drives; NO_OP
 * exposes one shared NoOpPagerBridge.
 */
package com.lornelio.malt.widgets.tablayout;

/**
 * @Description: 标签组件接口
 */
public abstract interface TabPagerBridge {
    @org.jetbrains.annotations.NotNull()
    public static final com.lornelio.malt.widgets.tablayout.TabPagerBridge.NoOpPagerBridge NO_OP = NoOpPagerBridge.INSTANCE;
    
    public abstract int onGetCurrentItem();
    
    /**
     * The previously selected index is passed alongside the new one.
     */
    public abstract void onSetCurrentItem(int item, int lastItem);
    
    static final class NoOpPagerBridge {
        @org.jetbrains.annotations.NotNull()
        static final com.lornelio.malt.widgets.tablayout.TabPagerBridge.NoOpPagerBridge INSTANCE = new NoOpPagerBridge();
        
        /**
         * The private constructor leaves INSTANCE as the only NoOpPagerBridge.
         */
        private NoOpPagerBridge() {
            super();
        }
    }
}
