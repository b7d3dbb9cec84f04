/*
 * Loads one image on its own thread, which the constructor starts at once. A string without "http"
 * is read through the game's resource manager, and anything else is fetched as a URL. On success
 * the public image is set and finalize becomes true. On failure image is null and finalize stays
 * false. getTexture wraps image in a DynamicTexture on its first call and returns that same
 * texture afterwards.
 */
package com.elvelix.cabinet.client.personalization;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

public class DownloadThread extends Thread {

	private String url;

	public BufferedImage image;

	public DynamicTexture texture;

	/**
	 * Set only after image has been assigned.
	 */
	public boolean finalize = false;

	public DownloadThread(String url) {
		this.url = url;
		this.start();
	}

	/**
	 * Builds from whatever image holds at the first call and caches the result, so a later change
	 * to image is not reflected.
	 */
	public DynamicTexture getTexture() {
		if(texture == null) {
			texture = new DynamicTexture(image);
			return texture;
		}
		return texture;
	}

	@Override
	public void run() {
		super.run();
		try {
			// Any string containing "http" anywhere takes the network path. A resource id such as
			// "cabinet:ps/x.png" takes the resource-manager path.
			if (!url.contains("http")) {
				IResourceManager resourceManager = Minecraft.func_71410_x().func_110442_L();

				InputStream stream = resourceManager.func_110536_a(new ResourceLocation(url)).func_110527_b();
				image = ImageIO.read(stream);
				stream.close();
				finalize = true;
				return;
			}
			if (finalize) return;
			image = ImageIO.read(new URL(url));
			finalize = true;
		} catch (Exception e) {
			// Failure from either path leaves image null.
			image = null;
			e.printStackTrace();
		}
	}
}
