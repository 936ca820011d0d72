// Stand-in for LikeButton (com.like, jd-alexander), which the registry does not serve: told when the user likes/unlikes.
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
