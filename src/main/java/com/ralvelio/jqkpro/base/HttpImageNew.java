/*
 * Puts remote pictures into scene2d Images, keeping one texture per link in a static cache shared
 * by every instance. request either reuses a cached texture straight away or starts a GET through
 * Gdx.net. When the reply is a 200, it hands the bytes to the render thread, where toTexture
 * decodes them, stores the result and sets the drawable. createImage uses the same render-thread
 * decoding for bytes the caller already holds, but it does not use the cache.
 */
package com.ralvelio.jqkpro.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Loads a picture from a link into an Image. The download runs on libGDX's network thread and the
 * texture is made on the render thread. An empty link or a failed load leaves the Image as it is
 * (the built-in avatar the caller set).
 */
public class HttpImageNew {
    // Textures already loaded, by link, so reopening a screen does not download them again.
    private static final ObjectMap<String, Texture> loaded = new ObjectMap<String, Texture>();

    /**
     * The object and nick arguments are not used; only the link and the image decide the result.
     */
    public void requestAvata(Object o, String link, Image image, String nick) {
        request(link, image);
    }

    public void requestGift(String link, Image image) {
        request(link, image);
    }

    private void request(final String link, final Image image) {
        // A null or empty link returns before any network call, so the image keeps whatever
        // drawable it had.
        if (link == null || link.length() == 0) return;
        // A cache hit sets the drawable synchronously on the calling thread and sends no request.
        // Keys are the exact link strings.
        if (loaded.containsKey(link)) {
            image.setDrawable(new TextureRegionDrawable(loaded.get(link)));
            return;
        }
        Net.HttpRequest request = new HttpRequestBuilder().newRequest()
                .method(Net.HttpMethods.GET).url(link).build();
        Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                // Any status other than 200, including redirects, is logged and the image is left
                // unchanged.
                if (httpResponse.getStatus().getStatusCode() != 200) {
                    Gdx.app.log("HttpImageNew", "HTTP " + httpResponse.getStatus().getStatusCode() + " for " + link);
                    return;
                }
                // The body is read here, inside the network callback, and only the bytes are
                // passed on, because the texture itself must be created on the render thread.
                final byte[] data = httpResponse.getResult();
                // postRunnable moves the work onto the render thread, where the GL context exists
                // for creating the Texture and where the scene2d actor can be changed.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        Texture texture = toTexture(data);
                        if (texture != null) {
                            // Only images that decoded successfully are cached, so a link that
                            // returned bad data is downloaded again on the next request.
                            loaded.put(link, texture);
                            image.setDrawable(new TextureRegionDrawable(texture));
                        }
                    }
                });
            }

            @Override
            public void failed(Throwable t) {
                // A network failure is only logged; there is no retry and no change to the image.
                Gdx.app.log("HttpImageNew", "failed " + link + ": " + t);
            }

            @Override
            public void cancelled() {
            }
        });
    }

    /**
     * Shows an encoded picture (PNG, JPEG or BMP bytes) in the image. It may be called from any
     * thread: the texture is made on the render thread.
     */
    public static void createImage(final Image image, final byte[] data) {
        // Decoding runs in the runnable on the render thread, so the data array must not be
        // changed after this call until that runnable has run.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                Texture texture = toTexture(data);
                if (texture != null) {
                    image.setDrawable(new TextureRegionDrawable(texture));
                }
            }
        });
    }

    private static Texture toTexture(byte[] data) {
        try {
            // Decodes the whole array as an encoded image. Once the Texture has been uploaded, the
            // Pixmap's memory is no longer needed, so it is disposed at once.
            Pixmap pixmap = new Pixmap(data, 0, data.length);
            Texture texture = new Texture(pixmap);
            pixmap.dispose();
            return texture;
        } catch (Exception e) {
            Gdx.app.log("HttpImageNew", "not an image: " + e);
            return null;
        }
    }
}
