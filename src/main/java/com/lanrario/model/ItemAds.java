/*
 * Plain mutable record of one ad entry: public string fields plus an int priority, with no
 * constructor or validation.
 */
package com.lanrario.model;

public class ItemAds
{
    public String network;
    public String placement;
    public String platform;
    public String adsId;
    public String appId;
    public String type;
    public String targetUrl;
    public String image;
    public String video;
    /**
     * Defaults to 0 when unset, since nothing here assigns it.
     */
    public int priority;

    /**
     * Static and non-final, so every instance shares one value and any reassignment affects all.
     */
    public static String bluebutton = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAPCAYAAADtc08vAAAABHNCSVQICAgIfAhkiAAAAAlwSFlzAAAOxAAADsQBlSsOGwAAABl0RVh0U29mdHdhcmUAd3d3Lmlua3NjYXBlLm9yZ5vuPBoAAADtSURBVCiRpZNBagJBEEVfiaDQYiA5So6RiC7EnRsvkUW2M9eIF3AxAdFTqOAlZtWLARsyIFQWMsTpKUcwtWuq/+vuV7Soqu53Ox6tzsPJW4BS2wNxvxM3Z7mQBTHDWRBmudQgNUBPYPEEqYfVqR7+DkLqYT5Uelf8bnzK2CkgJF4AZTq4hBMPH8+X9XU1ABVEEVIvHEtlG+DzBSauudcEAEyccviBdRDenZphaBljFoRNEN6csgm3xZo3qIRVb37tQ+LhrNx3YAmzxJqAUuGrsIVVYpeFMHJ/o5T4L5RKbc5xxf2GxLaw1f/3Z/oFHQ9jdrHthAgAAAAASUVORK5CYII=";
}
