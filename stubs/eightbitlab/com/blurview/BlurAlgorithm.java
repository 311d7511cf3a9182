// Stand-in for BlurView (eightbitlab.com.blurview), which no registry serves: the algorithm a BlurView blurs with.
package eightbitlab.com.blurview;

public interface BlurAlgorithm {
}
