/*
 * Callback contract, generic over the podcast type, for exploring a single podcast.
 */
package com.ralvinex.talk.listeners

interface PodCastClickListener<A>{
	fun explorePodcast(podcast: A)

}
