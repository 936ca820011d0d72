// Stand-in for SimpleText (com.jaychang.st, jaychang, jcenter only, not served by the registry): told which run was
// clicked, with the tag given to it.
package com.jaychang.st;

public interface OnTextClickListener {
    void onClicked(CharSequence text, Range range, Object tag);
}
