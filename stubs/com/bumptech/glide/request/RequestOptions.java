package com.bumptech.glide.request;

/** Stand-in for Glide's RequestOptions: the placeholder resource. */
public class RequestOptions {
    public int placeholder;

    public RequestOptions placeholder(int placeholderRes) {
        this.placeholder = placeholderRes;
        return this;
    }
}
