// One direction of a 9-tap Gaussian blur, read with linear filtering; u_step is one texel.
#ifdef GL_ES
precision mediump float;
#endif
varying vec2 v_texCoords;
uniform sampler2D u_texture0;
uniform vec2 u_step;

void main() {
	vec2 a = u_step * 1.3846153846;
	vec2 b = u_step * 3.2307692308;
	vec4 s = texture2D(u_texture0, v_texCoords) * 0.2270270270;
	s += (texture2D(u_texture0, v_texCoords + a) + texture2D(u_texture0, v_texCoords - a)) * 0.3162162162;
	s += (texture2D(u_texture0, v_texCoords + b) + texture2D(u_texture0, v_texCoords - b)) * 0.0702702703;
	gl_FragColor = s;
}
