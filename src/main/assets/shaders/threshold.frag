// Keeps what is brighter than u_threshold, rescaled to 0..1.
#ifdef GL_ES
precision mediump float;
#endif
varying vec2 v_texCoords;
uniform sampler2D u_texture0;
uniform float u_threshold;

void main() {
	vec3 c = texture2D(u_texture0, v_texCoords).rgb;
	gl_FragColor = vec4(clamp((c - u_threshold) / max(1.0 - u_threshold, 0.01), 0.0, 1.0), 1.0);
}
