package com.prinovik.guangguang.bean;

/**
 * An item of AuthorVideoResponse; no member of it is read.
 */
public class AuthorVideo {
}
