// Old CRT screen: red and blue shifted sideways by u_offset, scanlines every third row, a slight
// flicker over u_time, and the tint.
#ifdef GL_ES
precision mediump float;
#endif
varying vec2 v_texCoords;
uniform sampler2D u_texture0;
uniform float u_offset;
uniform vec3 u_tint;
uniform float u_time;

void main() {
	vec2 o = vec2(u_offset, 0.0);
	vec4 c = texture2D(u_texture0, v_texCoords);
	c.r = texture2D(u_texture0, v_texCoords + o).r;
	c.b = texture2D(u_texture0, v_texCoords - o).b;
	float scan = 0.75 + 0.25 * sin(gl_FragCoord.y * 2.0944);
	float flicker = 0.97 + 0.03 * sin(u_time * 50.0);
	gl_FragColor = vec4(c.rgb * u_tint * scan * flicker, c.a);
}
