// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, hackware1993), which the registry does not serve:
// a title that reports where its content (e.g. the text) sits inside it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
