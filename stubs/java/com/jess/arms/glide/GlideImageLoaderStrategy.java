// Stand-in for MVPArms' Glide image loader strategy (com.jess.arms.glide), written from this project's callers.
package com.jess.arms.glide;

/**
 * Image loader strategy handed to {@code GlobalConfigModule.Builder.imageLoaderStrategy}. Nothing in
 * the app loads images through the framework (it calls Glide itself), so it has no members.
 */
public class GlideImageLoaderStrategy {
}
