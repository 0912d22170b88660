// Stand-in for the ad SDK's AdRequest: ad services are not rebuilt here. An empty request.
package com.google.ads;

public class AdRequest {
}
